package com.wellatec.mlt.microframework.activity;

/**
 * The location tracking framework's single XPActivity, registered with the Application by
 * doInitialize.
 */
public class JDMobileLocationTrackingXPActivity extends XPActivity {
    private static JDMobileLocationTrackingXPActivity sInstance;

    public static synchronized JDMobileLocationTrackingXPActivity getInstance() {
        if (sInstance == null) {
            sInstance = new JDMobileLocationTrackingXPActivity();
        }
        return sInstance;
    }
}
