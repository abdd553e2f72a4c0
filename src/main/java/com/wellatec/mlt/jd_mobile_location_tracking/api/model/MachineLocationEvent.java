/*
 * Java handle over a native event that groups MachineLocation records. The array is cached in
 * mMachineLocations, but its getter re-reads native on every call. setMachineLocations writes the
 * cache and native together, while addMachineLocation is a direct native call that does not touch
 * the cache.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

public class MachineLocationEvent {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public MachineLocationEvent() {
        mNativeObject = createNativeObject();
        initializeMember();
    }
        private com.wellatec.mlt.jd_mobile_location_tracking.api.model.MachineLocation[] mMachineLocations;

    ///*
    // * Performs actions required for proper initialization, for example filling member or setting up required objects.
    // */
    private void initializeMember() {
        // Read from native code at construction. getMachineLocations refreshes this
        // array from native code.
        if (mMachineLocations == null) {
            mMachineLocations = getMachineLocationsN();
        }
    }
    private long getNativeObject() {
        return mNativeObject;
    }

    @Override
    public void finalize() throws Throwable {
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    public com.wellatec.mlt.jd_mobile_location_tracking.api.model.MachineLocation[] getMachineLocations() {
        // Each call overwrites the cache with a fresh native read, so the result follows the
        // native object rather than the last array set in Java.
        this.mMachineLocations = getMachineLocationsN();
        return this.mMachineLocations;
    }

    public void setMachineLocations(com.wellatec.mlt.jd_mobile_location_tracking.api.model.MachineLocation[] value) {
        // The cache is set before the native write; a later getMachineLocations replaces it again.
        mMachineLocations = value;
        setMachineLocationsN(value);
    }

    /**
     * Wraps an existing native object by its address and reads its array once.
     */
    public MachineLocationEvent(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

            private native com.wellatec.mlt.jd_mobile_location_tracking.api.model.MachineLocation[] getMachineLocationsN();
            private native void setMachineLocationsN(com.wellatec.mlt.jd_mobile_location_tracking.api.model.MachineLocation[] value);
    // Add methods
    ///*
    // * Adds a single Location data
    // */
    public native void addMachineLocation(com.wellatec.mlt.jd_mobile_location_tracking.api.model.MachineLocation item);
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
