/*
 * Returns the SharedPreferences that AppSettings holds under the given name, calling
 * AppSettings.getInstance() before the lookup.
 */
package app.handlers;

import android.content.SharedPreferences;

import app.settings.AppSettings;

public final class PreferencesProvider {
    public static SharedPreferences getPreferences(String name, String methodUsed) {
        AppSettings.getInstance();
        SharedPreferences sharedPreferences = AppSettings.getSharedPreferences(name);
        return sharedPreferences;
    }
}
