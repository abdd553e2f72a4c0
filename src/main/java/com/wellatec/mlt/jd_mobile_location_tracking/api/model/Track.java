package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

/**
 * Keeps a Java-side copy of the tracking context. The other fields are native-only.
 */
public class Track {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public Track() {
        // The native object must exist before initializeMember reads the tracking context from it.
        mNativeObject = createNativeObject();
        initializeMember();
    }
        private com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext mTrackingContext;

    ///*
    // * Performs actions required for proper initialization, for example filling member or setting up required objects.
    // */
    private void initializeMember() {
        // Fetched from native code once, only while the field is null. getTrackingContext returns
        // this cached wrapper without a native call.
        if (mTrackingContext == null) {
            mTrackingContext = getTrackingContextN();
        }
    }
    private long getNativeObject() {
        return mNativeObject;
    }

    @Override
    public void finalize() throws Throwable {
        // Deletes the native object on finalization, then zeroes the address.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    public com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext getTrackingContext() {
        return this.mTrackingContext;
    }

    /**
     * Caches the context first, then passes the same object to native code, so the getter returns
     * exactly what was set.
     */
    public void setTrackingContext(com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext value) {
        mTrackingContext = value;
        setTrackingContextN(value);
    }

    /**
     * Adopts an existing native address. Its tracking context is read during initializeMember.
     */
    public Track(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

            private native com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext getTrackingContextN();
            private native void setTrackingContextN(com.wellatec.mlt.jd_mobile_location_tracking.api.model.TrackingContext value);
    // Setter
    ///*
    // * The identification of the Track entity
    // */
    public native void setId(long value);
    ///*
    // * Date and time when the tracking started
    // */
    public native void setStartDate(java.util.Date value);
    ///*
    // * Date and time when the tracking finished
    // */
    public native void setFinishDate(java.util.Date value);
    public native void setCorrelationId(java.lang.String value);
    public native void setIsTrackingEnable(boolean value);
    ///*
    // * Indicates if the tracking was made automatically
    // */
    public native void setIsAutomatic(boolean value);
    // Getter
    ///*
    // * The identification of the Track entity
    // */
    public native long getId();
    ///*
    // * Date and time when the tracking started
    // */
    public native java.util.Date getStartDate();
    ///*
    // * Date and time when the tracking finished
    // */
    public native java.util.Date getFinishDate();
    public native java.lang.String getCorrelationId();
    public native boolean getIsTrackingEnable();
    ///*
    // * Indicates if the tracking was made automatically
    // */
    public native boolean getIsAutomatic();
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
