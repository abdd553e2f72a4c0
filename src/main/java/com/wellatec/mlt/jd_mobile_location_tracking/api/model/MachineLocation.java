/*
 * Java handle over a native machine location record. Ids, dates, coordinates, track id and machine
 * state go straight to native accessors. Altitude, direction and speed are SimpleUnitValue objects
 * that are also cached in Java fields. initializeMember fills that cache from native once, at
 * construction. After that, the public getters return the cache without a native call, and the
 * public setters write both the cache and the native object.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

public class MachineLocation {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public MachineLocation() {
        mNativeObject = createNativeObject();
        initializeMember();
    }
        /**
         * Cached copies of the three unit values; only initializeMember and the matching setters
         * change them.
         */
        private com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue mAltitude;
        private com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue mDirection;
        private com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue mSpeed;

    ///*
    // * Performs actions required for proper initialization, for example filling member or setting up required objects.
    // */
    private void initializeMember() {
        // Each field is read from native only while it is still null; at construction all three
        // are null, so all three reads happen.
        if (mSpeed == null) {
            mSpeed = getSpeedN();
        }
        if (mDirection == null) {
            mDirection = getDirectionN();
        }
        if (mAltitude == null) {
            mAltitude = getAltitudeN();
        }
    }
    private long getNativeObject() {
        return mNativeObject;
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the native object when the wrapper is collected; the handle is zeroed afterwards.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Returns the cached instance without a native call, so a change made on the native side after
     * construction is not seen here.
     */
    public com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue getAltitude() {
        return this.mAltitude;
    }
    public com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue getDirection() {
        return this.mDirection;
    }
    public com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue getSpeed() {
        return this.mSpeed;
    }

    /**
     * Cache first, then native: after setAltitude(v), getAltitude() returns that same v object.
     */
    public void setAltitude(com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue value) {
        mAltitude = value;
        setAltitudeN(value);
    }
    public void setDirection(com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue value) {
        mDirection = value;
        setDirectionN(value);
    }
    public void setSpeed(com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue value) {
        mSpeed = value;
        setSpeedN(value);
    }

    /**
     * Wraps an existing native object by its address rather than creating one, then reads the unit
     * values from it.
     */
    public MachineLocation(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

            /**
             * Private native bridge for the three unit values, used only by initializeMember and
             * the public setters.
             */
            private native com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue getAltitudeN();
            private native com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue getDirectionN();
            private native com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue getSpeedN();
            private native void setAltitudeN(com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue value);
            private native void setDirectionN(com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue value);
            private native void setSpeedN(com.wellatec.mlt.jd_mobile_location_tracking.api.model.SimpleUnitValue value);
    // Setter
    ///*
    // * The identification of the MachineLocation entity
    // */
    public native void setId(long value);
    public native void setMachineId(java.lang.String value);
    ///*
    // * Date when the event occurred
    // */
    public native void setEventDate(java.util.Date value);
    public native void setCreatedDate(java.util.Date value);
    public native void setCorrelationId(java.lang.String value);
    public native void setLatitude(double value);
    public native void setLongitude(double value);
    public native void setTrackId(long value);
    public native void setMachineState(java.lang.String value);
    // Getter
    ///*
    // * The identification of the MachineLocation entity
    // */
    public native long getId();
    public native java.lang.String getMachineId();
    ///*
    // * Date when the event occurred
    // */
    public native java.util.Date getEventDate();
    public native java.util.Date getCreatedDate();
    public native java.lang.String getCorrelationId();
    public native double getLatitude();
    public native double getLongitude();
    public native long getTrackId();
    public native java.lang.String getMachineState();
    private native long createNativeObject();

    public native void deleteNativeObject();

    	/**
    	 * Native address set by each constructor and zeroed after finalize.
    	 */
    	private long mNativeObject;
}
