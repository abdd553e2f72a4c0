/*
 * Stores the crash-report collection switch in its own preferences file and passes it to Firebase
 * Crashlytics. Writing the flag always resyncs the collector straight away.
 */
package app.handlers;

import android.content.SharedPreferences;

import app.settings.AppSettings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Preferences helper for crash reporting.
 */
public final class CrashlyticsPreferences {
	public final AppSettings settings = AppSettings.getInstance();
	public final SharedPreferences prefs;


	public CrashlyticsPreferences() {
		AppSettings.getInstance();
		prefs = AppSettings.getPreferences("myoperation.crashlytics.prefs.file");
	}


	public void setCollectionEnabled(boolean enabled) {
        var editor = prefs.edit();
        editor.putBoolean("myoperation.crashlytics.pref_crashlytics_enabled", enabled);
        // apply() updates the in-memory preferences at once, so the read in syncCollectionState
        // sees the new value even before the disk write finishes.
        editor.apply();
        syncCollectionState();
	}

	/** Applies the stored preference to crash report collection. */
	public void syncCollectionState() {
		var crashlytics = FirebaseCrashlytics.getInstance();
        // Collection stays off until the preference has been set to true.
        boolean enabled = prefs.getBoolean("myoperation.crashlytics.pref_crashlytics_enabled", false);
		crashlytics.setCrashlyticsCollectionEnabled(enabled);
	}

}
