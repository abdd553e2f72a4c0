/*
 * Wraps the single native session manager and keeps Java-side references to its
 * SessionConfiguration and LiveBreadcrumbUploadConfiguration. getInstance creates the wrapper
 * lazily through getInstanceN, and construction runs initializeMember, which fetches both
 * configurations from native code. After that, each setter stores the new object in its field and
 * forwards it through the matching private native setter, so the cached field and the native side
 * are updated together.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager;

import com.wellatec.mlt.Address;

public class SessionManager {
    private long mNativeObject = 0;
    private static SessionManager mSessionManager = null;
    private SessionConfiguration mSessionConfiguration;
    /**
     * Returns the cached reference without making a native call.
     */
    public SessionConfiguration getSessionConfiguration( ){ return mSessionConfiguration; }
    public void setSessionConfiguration( SessionConfiguration newValue) {
        mSessionConfiguration = newValue;
        // The field is assigned before the native call, so if that call throws, the getter already
        // returns the new value.
        setSessionConfigurationN(mSessionConfiguration);
    }
    private LiveBreadcrumbUploadConfiguration mHeadingConfiguration;
    public LiveBreadcrumbUploadConfiguration getHeadingConfiguration( ) {return mHeadingConfiguration;}
    public void setHeadingConfiguration( LiveBreadcrumbUploadConfiguration newValue) {
        mHeadingConfiguration = newValue;
        setHeadingConfigurationN(mHeadingConfiguration);
    }

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    private SessionManager( Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    public static synchronized SessionManager getInstance() {
        if(mSessionManager == null) {
            mSessionManager = getInstanceN();
        }
        return mSessionManager;
    }

    private long getNativeObject() {
        return mNativeObject;
    }

    private void initializeMember() {
        // Neither field has an initializer, so both are still null here and the two native getters
        // always run during construction.
        if(mSessionConfiguration == null) {
            mSessionConfiguration = getSessionConfigurationN();
        }
        if(mHeadingConfiguration == null) {
            mHeadingConfiguration = getHeadingConfigurationN();
        }
    }

    @Override
    public void finalize() throws Throwable {
        //The native object is a singleton and is not deleted here.
        mNativeObject = 0;
        super.finalize();
    }

    private static native SessionManager getInstanceN();
    private native SessionConfiguration getSessionConfigurationN();
    private native LiveBreadcrumbUploadConfiguration getHeadingConfigurationN();
    private native void setSessionConfigurationN( SessionConfiguration value);
    private native void setHeadingConfigurationN( LiveBreadcrumbUploadConfiguration value);
    public native void start( SessionConfiguration configuration);
    public native void stop();
    public native void stopAndDestroyData();
    /**
     * Changes the interval directly on the native side; this Java code does not update the cached
     * mSessionConfiguration object.
     */
    public native void setBreadcrumbUploadInterval( double breadcrumbUploadInterval);
    public native void setIotTopicVersion(String iotTopicVersion);
    public native boolean deleteDatabase();
    public native void replaceLiveBreadcrumbUploadConfiguration( LiveBreadcrumbUploadConfiguration configuration);
    public native void enableVariableUploadRate();
    public native void disableVariableUploadRate();
}
