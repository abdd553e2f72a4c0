/*
 * Holds session settings: whether the variable upload rate is on, the breadcrumb upload interval,
 * organization and contribution ids, the IoT topic version and a recover flag. The values live in
 * the native object behind mNativeObject. The default constructor allocates that object and
 * finalize deletes it, while the Address constructor wraps an existing one. SessionManager keeps
 * one of these and hands it to native code in start and setSessionConfiguration.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager;

import com.wellatec.mlt.Address;

public class SessionConfiguration {
    private long mNativeObject = 0;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    public SessionConfiguration( ) {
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
    public SessionConfiguration (Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    private native long createNativeObject();
    public native void deleteNativeObject();

    /**
     * Getters read the native fields on each call and nothing is cached in Java, so a value
     * changed natively shows up on the next call.
     */
    public native boolean getIsVariableUploadRateEnabled();
    public native double getBreadcrumbUploadInterval();
    public native String getOrganizationId();
    public native String getContributionDefId();
    public native String getIotTopicVersion();
    public native boolean getShouldRecover();

    public native void setIsVariableUploadRateEnabled( boolean value);
    public native void setBreadcrumbUploadInterval( double value);
    public native void setOrganizationId( String value);
    public native void setContributionDefId( String value);
    public native void setIotTopicVersion( String value);
    public native void setShouldRecover( boolean value);
}
