/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics, in play-services-measurement-api,
 * not served): analytics is outside code; this one keeps whether collection is enabled and sends
 * and stores no event or screen.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
