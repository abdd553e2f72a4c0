/*
 * Holds connection settings for a publish/subscribe service in a native object whose handle sits
 * in mNativeObject: endpoint, region, key and session credentials with an expiry date, and topic
 * names. The no-argument constructor allocates that object through createNativeObject, and the
 * Address constructor adopts one that already exists. Every accessor is native and acts on that
 * handle. Manager.setSyncConfiguration takes an instance of this class.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.configuration;

import com.wellatec.mlt.Address;

import java.util.Date;

public class AwsConfiguration {
    /**
     * Handle of the native object; it is zero before a constructor sets it and after finalize
     * clears it.
     */
    private long mNativeObject = 0;

    static {
        // Runs once, when the class is first initialized, so all three libraries are loaded in
        // this order before any native method of this class can be called.
        System.loadLibrary("c++_shared");
        System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
    }

    public AwsConfiguration( ) {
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
        // The native object is released while the handle is still set, and the handle is zeroed
        // afterwards, so the wrapper keeps no handle to a released object.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Wraps an existing native object at the given address.
     */
    public AwsConfiguration (Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    private native long createNativeObject();
    public native void deleteNativeObject();

    public native void setEndpoint(String value);
    public native String getEndpoint();
    public native void setAwsRegion(String value);
    public native String getAwsRegion();
    public native void setClientKeyId(String value);
    public native String getClientKeyId();
    public native void setAccessKeyId(String value);
    public native String getAccessKeyId();
    public native void setSecretKey(String value);
    public native String getSecretKey();
    public native void setSessionToken(String value);
    public native String getSessionToken();
    /**
     * The expiry crosses the native boundary as a java.util.Date, not as a number.
     */
    public native void setExpirationDate(Date value);
    public native Date getExpirationDate();
    public native void setOrgCommTopic(String value);
    public native String getOrgCommTopic();
    public native void setOrgMachineTopicSubscription(String value);
    public native String getOrgMachineTopicSubscription();
    public native void setTopicToPublish(String value);
    public native String getTopicToPublish();
    public native void copyValues(AwsConfiguration rValue);
}
