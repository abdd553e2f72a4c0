package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

/**
 * Location data kept in a native object. This class stores only its address, and every field is
 * read and written through native calls.
 */
public class Location {
    static {
        // Loaded once per class initialization. c++_shared goes before the libraries listed after
        // it, so keep this order.
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public Location() {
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
        // Frees the native object during finalization, then zeroes the address so it no longer
        // points at freed memory.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Adopts the given native address instead of creating a new object. finalize will delete it
     * like any other.
     */
    public Location(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    /**
     * Builds the native object from both coordinates in one native call, for example
     * Location(45.5, -122.6), instead of calling createNativeObject.
     */
    public Location(double latitude, double longitude) {
        mNativeObject = createNativeObject_DoubleDouble(latitude, longitude);
        initializeMember();
    }

        // Setter
    ///*
    // * The identifier of the object
    // */
    public native void setId(long value);
    ///*
    // * The date the current location object was created
    // */
    public native void setCreatedDate(java.util.Date value);
    public native void setEventDate(java.util.Date value);
    ///*
    // * The latitude as determined the tracked object
    // */
    public native void setLatitude(double value);
    ///*
    // * The longitude as determined the tracked object
    // */
    public native void setLongitude(double value);
    ///*
    // * The altitude as determined the tracked object
    // */
    public native void setAltitude(double value);
    /**
     * Altitude and its presence flag are set by separate native calls.
     */
    public native void setHasAltitude(boolean value);
    ///*
    // * The horizontal accuracy as determined the tracked object
    // */
    public native void setHorizontalAccuracy(double value);
    ///*
    // * The vertical accuracy as determined the tracked object
    // */
    public native void setVerticalAccuracy(double value);
    /**
     * One flag covers both horizontal and vertical accuracy. No separate flag exists for each.
     */
    public native void setHasAccuracy(boolean value);
    ///*
    // * The speed as determined the tracked object
    // */
    public native void setSpeed(double value);
    public native void setHasSpeed(boolean value);
    ///*
    // * The direction as determined the tracked object
    // */
    public native void setDirection(double value);
    public native void setHasDirection(boolean value);
    public native void setDistance(double value);
    // 'Getter'
    ///*
    // * The identifier of the object
    // */
    public native long getId();
    ///*
    // * The date the current location object was created
    // */
    public native java.util.Date getCreatedDate();
    public native java.util.Date getEventDate();
    ///*
    // * The latitude as determined the tracked object
    // */
    public native double getLatitude();
    ///*
    // * The longitude as determined the tracked object
    // */
    public native double getLongitude();
    ///*
    // * The altitude as determined the tracked object
    // */
    public native double getAltitude();
    public native boolean getHasAltitude();
    ///*
    // * The horizontal accuracy as determined the tracked object
    // */
    public native double getHorizontalAccuracy();
    ///*
    // * The vertical accuracy as determined the tracked object
    // */
    public native double getVerticalAccuracy();
    public native boolean getHasAccuracy();
    ///*
    // * The speed as determined the tracked object
    // */
    public native double getSpeed();
    public native boolean getHasSpeed();
    ///*
    // * The direction as determined the tracked object
    // */
    public native double getDirection();
    public native boolean getHasDirection();
    public native double getDistance();
    ///*
    // * Constructor for filling latitude and longitude and initializing a location object
    // */
    public native long createNativeObject_DoubleDouble(double latitude, double longitude);
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
