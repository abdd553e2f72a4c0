package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

/**
 * Fixed fields have their own setters. Any other key/value pair is added with addValue and read
 * back with getValue, and its keys are listed by getAdditionalValuesKeys.
 */
public class TrackingContext {
    static {
        // Loaded once per class initialization, with c++_shared before the libraries listed after
        // it.
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public TrackingContext() {
        mNativeObject = createNativeObject();
        initializeMember();
    }

    ///*
    // * Performs actions required for proper initialization, for example filling member or setting up required objects.
    // */
    private void initializeMember() {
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

    /**
     * Adopts an existing native address instead of allocating. finalize still deletes it.
     */
    public TrackingContext(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

        // Setter
    ///*
    // * Identification of the Tracking Context entity
    // */
    public native void setId(long value);
    ///*
    // * Machine identification
    // */
    public native void setMachineId(java.lang.String value);
    ///*
    // * Organization identification
    // */
    public native void setOrganizationId(java.lang.String value);
    public native void setTrackId(long value);
    ///*
    // * Job identification
    // */
    public native void setJobId(java.lang.String value);
    // Add methods
    ///*
    // * Add a value to the Tracking Context entity.
    // */
    public native void addValue(java.lang.String key, java.lang.String value);
    // Getter
    ///*
    // * Identification of the Tracking Context entity
    // */
    public native long getId();
    ///*
    // * Machine identification
    // */
    public native java.lang.String getMachineId();
    ///*
    // * Organization identification
    // */
    public native java.lang.String getOrganizationId();
    public native long getTrackId();
    ///*
    // * Job identification
    // */
    public native java.lang.String getJobId();
    ///*
    // * Get all the Tracking Context entity keys.
    // */
    public native java.lang.String[] getAdditionalValuesKeys();
    ///*
    // * Get a specific value from the Tracking Context entity.
    // */
    public native java.lang.String getValue(java.lang.String key);
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
