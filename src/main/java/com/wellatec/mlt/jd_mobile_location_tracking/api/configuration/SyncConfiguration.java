/*
 * Holds the machine id, organization id and user name for synchronization in a native object
 * addressed by mNativeObject. The default constructor allocates a fresh native object and finalize
 * releases it, while the Address constructor wraps an existing one. Every getter and setter is
 * native, so the values live only on the native side and never in Java fields.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.configuration;

import com.wellatec.mlt.Address;

public class SyncConfiguration {
    private long mNativeObject = 0;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    public SyncConfiguration( ) {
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
    public SyncConfiguration (Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    private native long createNativeObject();
    public native void deleteNativeObject();

    public native void setMachineId( String value);
    public native String getMachineId();
    public native void setOrgId( String value);
    public native String getOrgId();
    public native void setUserName( String value);
    public native String getUserName();
}
