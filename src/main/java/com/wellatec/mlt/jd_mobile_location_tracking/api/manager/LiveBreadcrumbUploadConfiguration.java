/*
 * Carries tuning values for live breadcrumb uploads: three speed limits in km/h with four
 * heartbeat intervals in seconds, an upload interval, and thresholds for validating sudden speed
 * and heading changes. The values are stored only in the native object behind mNativeObject and
 * are read and written through native getter and setter pairs. SessionManager hands an instance to
 * native code through setHeadingConfiguration and replaceLiveBreadcrumbUploadConfiguration.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager;

import com.wellatec.mlt.Address;

public class LiveBreadcrumbUploadConfiguration {
    private long mNativeObject = 0;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    public LiveBreadcrumbUploadConfiguration( ) {
        mNativeObject = createNativeObject();
        initializeMember();
    }

    private long getNativeObject() {
        return mNativeObject;
    }

    private void initializeMember() {
    }

    @Override
    public void finalize() throws Throwable {
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Wraps an existing native object at the given address.
     */
    public LiveBreadcrumbUploadConfiguration (Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    private native long createNativeObject();
    public native void deleteNativeObject();

    //Getter
    public native double getHeartbeatStandingMaxKmH( );
    /**
     * The speed limits are doubles while the heartbeat intervals are ints, so intervals can only
     * be given in whole seconds.
     */
    public native double getHeartbeatSlowMaxKmH( );
    public native double getHeartbeatNormalMaxKmH( );
    public native int getHeartbeatStandingSeconds( );
    public native int getHeartbeatSlowSeconds( );
    public native int getHeartbeatNormalSeconds( );
    public native int getHeartbeatFastSeconds( );
    /**
     * The upload interval comes back as a double, not as an integer count of milliseconds.
     */
    public native double getUploadIntervalInMs( );
    public native double getValidatorSuddenSpeedChangeKmH( );
    public native double getValidatorHeadingChangeMinDistanceInMeter( );
    public native double getValidatorHeadingChangeMinDegrees( );


    //Setter
    public native void setHeartbeatStandingMaxKmH( double value);
    /**
     * Setters pass values straight to native code, and Java checks neither bounds nor the order
     * between the three speed limits.
     */
    public native void setHeartbeatSlowMaxKmH( double value);
    public native void setHeartbeatNormalMaxKmH( double value);
    public native void setHeartbeatStandingSeconds( int value);
    public native void setHeartbeatSlowSeconds( int value);
    public native void setHeartbeatNormalSeconds( int value);
    public native void setHeartbeatFastSeconds( int value);
    public native void setUploadIntervalInMs( double value);
    public native void setValidatorSuddenSpeedChangeKmH( double value);
    public native void setValidatorHeadingChangeMinDistanceInMeter( double value);
    public native void setValidatorHeadingChangeMinDegrees( double value);
}
