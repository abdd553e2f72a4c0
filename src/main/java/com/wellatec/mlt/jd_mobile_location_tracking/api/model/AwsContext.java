/*
 * Java handle over a native context holding application, organization and machine identifiers. The
 * static block loads the three native libraries before any native method can run. Every getter and
 * setter then reads or writes the native object whose address is kept in mNativeObject.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

public class AwsContext {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public AwsContext() {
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
        deleteNativeObject();
        // Zeroed after deletion so the handle no longer holds the address of released memory.
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Wraps an existing native object by its address instead of creating one; finalize still
     * deletes it.
     */
    public AwsContext(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

        // Setter
    public native void setApplicationId(String value);
    public native void setOrganizationId(String value);
    ///*
    // * The machine identifier
    // */
    public native void setMachineId(String value);
    // 'Getter'
    public native String getApplicationId();
    public native String getOrganizationId();
    ///*
    // * The machine identifier
    // */
    public native String getMachineId();
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
