/*
 * Java handle over a native sync context. It holds application, organization, machine and
 * credentials identifiers, plus two flags for publishing location and subscribing to organization
 * location. The static block loads the native libraries, and each constructor sets mNativeObject.
 * Every getter and setter works on the native object at that address.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

public class SyncContext {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public SyncContext() {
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
        // Releases the native object on collection, then zeroes the handle.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Wraps an existing native object by its address instead of creating one; finalize still
     * deletes it.
     */
    public SyncContext(com.wellatec.mlt.Address address) {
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
    public native void setCredentialsIdentifier(String value);
    public native void setAllowSubscribeOrgLocation(boolean value);
    public native void setAllowPublishLocation(boolean value);
    // 'Getter'
    public native String getApplicationId();
    public native String getOrganizationId();
    ///*
    // * The machine identifier
    // */
    public native String getMachineId();
    ///*
    // * Unique identifier for the user credentials
    // */
    public native String getCredentialsIdentifier();
    public native boolean getAllowSubscribeOrgLocation();
    public native boolean getAllowPublishLocation();
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
