/*
 * Gates Firebase Analytics reporting behind two flags kept in one private SharedPreferences file:
 * an enabled flag and a valid-location flag. setAnalyticsEnabled writes the enabled flag and also
 * switches Firebase collection on or off. setValidLocation, and setReportingEnabled which
 * delegates to it, write only the second flag. logEvent and trackScreen reach Firebase only when
 * both flags read true, and both default to false, so nothing is sent until each has been set.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHelper {
    public final FirebaseAnalytics analytics;
    public final SharedPreferences preferences;

    public AnalyticsHelper(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
        // Mode 0 is Context.MODE_PRIVATE; every flag read and write in this class goes through
        // this one file.
        this.preferences = context.getSharedPreferences("myoperation.google-analytics.prefs.file", 0);
    }

    public final boolean isAnalyticsEnabled() {
        return this.preferences.getBoolean("myoperation.google-analytics.prefs.enabled", false);
    }

    public final void logEvent(Bundle bundle, String str) {
        if (isAnalyticsEnabled() && this.preferences.getBoolean("myoperation.google-analytics.prefs.valid_location", false)) {
            // A null bundle is swapped for an empty one, so Firebase always receives a parameter
            // bundle.
            Bundle bundle2 = bundle == null ? new Bundle() : bundle;
            this.analytics.logEvent(str, bundle2);
        }
    }

    public final void setAnalyticsEnabled(boolean enabled) {
        this.preferences.edit().putBoolean("myoperation.google-analytics.prefs.enabled", enabled).apply();
        this.analytics.setAnalyticsCollectionEnabled(enabled);
    }

    public final void setValidLocation(boolean validLocation) {
        this.preferences.edit().putBoolean("myoperation.google-analytics.prefs.valid_location", validLocation).apply();
    }

    /** Events and screens are reported only while this is on (the valid-location gate of logEvent). */
    public final void setReportingEnabled(boolean enabled) {
        setValidLocation(enabled);
    }

    public final void trackScreen(FragmentActivity activity, String str) {
        if (isAnalyticsEnabled() && this.preferences.getBoolean("myoperation.google-analytics.prefs.valid_location", false)) {
            this.analytics.setCurrentScreen(activity, str, null);
        }
    }
}
