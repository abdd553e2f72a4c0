/*
 * Resource for one mobile device registered for notifications: a name, a device token, a platform,
 * an app name and a device name. All of these are plain strings stored as given.
 */
package com.wellatec.api.axiom.generated.v3;

public class NotificationMobileDevice extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    /**
     * Held as an opaque string that this class neither checks nor reformats.
     */
    protected String deviceToken;
    /**
     * Free string; no fixed set of platforms is enforced here.
     */
    protected String platform;
    protected String appName;
    protected String deviceName;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String value) {
        this.deviceToken = value;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String value) {
        this.platform = value;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String value) {
        this.appName = value;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String value) {
        this.deviceName = value;
    }

}
