package com.wellatec.myoperations;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The server environments the app can run against. The addresses, client id and scopes are not in
 * code: they are read from the setting assets/environment.properties, which points every
 * environment at the stub server on this machine.
 */
public enum MyOpsEnvironment {
    PROD,
    CERT,
    QUAL;

    /** The current environment; MyOperationApplication.getEnvironment() rewrites it on each read. */
    public static MyOpsEnvironment env = PROD;
    public static MyOpsEnvironment environment = PROD;

    private static Properties settings;

    /**
     * One value of assets/environment.properties. Needs MyOperationApplication.appContext, which
     * onCreate sets first.
     */
    public static synchronized String setting(String key) {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = MyOperationApplication.appContext.getAssets().open("environment.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("assets/environment.properties cannot be read", e);
            }
            settings = loaded;
        }
        return settings.getProperty(key);
    }

    public String getApiCatalogUrl() {
        return setting("apiCatalogUrl");
    }

    public String getMyOpsApiUrl() {
        return setting("myOpsApiUrl");
    }

    public String getTeamManagerApiUrl() {
        return setting("teamManagerApiUrl");
    }

    public String getApimURL() {
        return setting("apimURL");
    }

    public String getAddEquipmentUrl() {
        return setting("addEquipmentUrl");
    }

    public String getTermsAndConditionsUrl() {
        return setting("termsAndConditionsUrl");
    }

    public String getRdaUrl() {
        return setting("rdaUrl");
    }

    public String getIotAccessTokenUrl() {
        return setting("iotAccessTokenUrl");
    }

    public String getClientId() {
        return setting("clientId");
    }

    public List<String> getScopes() {
        return Arrays.asList(setting("scopes").split(" "));
    }

    public String getMyOpsContributionDefinitionId() {
        return setting("myOpsContributionDefinitionId");
    }
}
