/*
 * Java handle over a native communication event. It carries application, event, user, organization
 * and machine identifiers, an event type, a timestamp and a string metadata map. Scalar fields go
 * straight to native accessors. The metadata map is read from native once at construction and
 * cached; getMetadata returns that cache without a native call, and setMetadata replaces it and
 * writes the new map to native.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

import java.util.HashMap;

public class OrgCommunicationEvent {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public OrgCommunicationEvent() {
        mNativeObject = createNativeObject();
        initializeMember();
    }
        /**
         * Cached metadata; only initializeMember and setMetadata change it.
         */
        private HashMap<java.lang.String, java.lang.String> mMetadata;

    ///*
    // * Performs actions required for proper initialization, for example filling member or setting up required objects.
    // */
    private void initializeMember() {
        if (mMetadata == null) {
            mMetadata = getMetadataN();
        }
    }
    private long getNativeObject() {
        return mNativeObject;
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the native object on collection and zeroes the handle.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Returns the cached map itself. setMetadata is the only method here that calls setMetadataN,
     * so editing this map makes no native call.
     */
    public HashMap<java.lang.String, java.lang.String> getMetadata() {
        return this.mMetadata;
    }

    public void setMetadata(HashMap<java.lang.String, java.lang.String> value) {
        mMetadata = value;
        setMetadataN(value);
    }

    /**
     * Wraps an existing native object by its address and reads its metadata once.
     */
    public OrgCommunicationEvent(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

            private native HashMap<java.lang.String, java.lang.String> getMetadataN();
            private native void setMetadataN(HashMap<java.lang.String, java.lang.String> value);
    // Setter
    public native void setApplicationId(java.lang.String value);
    public native void setEventId(java.lang.String value);
    ///*
    // * Date when the event occurred
    // */
    public native void setEventTimestamp(java.util.Date value);
    public native void setEventType(java.lang.String value);
    public native void setUserId(java.lang.String value);
    public native void setOrgId(java.lang.String value);
    public native void setMachineId(java.lang.String value);
    // Getter
    public native java.lang.String getApplicationId();
    public native java.lang.String getEventId();
    ///*
    // * Date when the event occurred
    // */
    public native java.util.Date getEventTimestamp();
    public native java.lang.String getEventType();
    public native java.lang.String getUserId();
    public native java.lang.String getOrgId();
    public native java.lang.String getMachineId();
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
