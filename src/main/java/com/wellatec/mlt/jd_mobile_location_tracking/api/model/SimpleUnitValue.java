/*
 * Java handle over a native value that carries a unit and can be set or read as a double, string
 * or int. A constructor either creates an empty native object, wraps an existing one by address,
 * or calls a native factory chosen by the Java type of the value argument. All other members are
 * native accessors on the object addressed by mNativeObject.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model;

public class SimpleUnitValue {
    static {
        System.loadLibrary("c++_shared");
            System.loadLibrary("MobileLocationTracking");
        System.loadLibrary("JDMobileLocationTracking");
        }

    public SimpleUnitValue() {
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
        // Deleted through native code when collected; the handle is then zeroed.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Adopts an existing native object by its address; finalize still deletes it.
     */
    public SimpleUnitValue(com.wellatec.mlt.Address address) {
        mNativeObject = address.getAddress();
        initializeMember();
    }

    public SimpleUnitValue(java.lang.String name, java.lang.String value) {
        mNativeObject = createNativeObject_StringString(name, value);
        initializeMember();
    }

    /**
     * Java overload resolution picks the factory: new SimpleUnitValue(n, 12.5) lands here, new
     * SimpleUnitValue(n, 12) goes to the int constructor below, and a String value goes to the one
     * above.
     */
    public SimpleUnitValue(java.lang.String name, double value) {
        mNativeObject = createNativeObject_StringDouble(name, value);
        initializeMember();
    }

    public SimpleUnitValue(java.lang.String name, int value) {
        mNativeObject = createNativeObject_StringInt(name, value);
        initializeMember();
    }

        // Setter
    ///*
    // * The float value
    // */
    public native void setValueAsDouble(double value);
    ///*
    // * The string value
    // */
    public native void setValueAsString(java.lang.String value);
    ///*
    // * The integer value
    // */
    public native void setValueAsInteger(int value);
    public native void setUnit(java.lang.String value);
    // Getter
    ///*
    // * The float value
    // */
    public native double getValueAsDouble();
    ///*
    // * The string value
    // */
    public native java.lang.String getValueAsString();
    ///*
    // * The integer value
    // */
    public native int getValueAsInteger();
    public native com.wellatec.mlt.jd_mobile_location_tracking.api.model.VariableType.VariableType getType();
    /**
     * Factories called by the three typed constructors; each returns the native address that its
     * constructor stores.
     */
    public native long createNativeObject_StringString(java.lang.String name, java.lang.String value);
    public native long createNativeObject_StringDouble(java.lang.String name, double value);
    public native long createNativeObject_StringInt(java.lang.String name, int value);
    public native boolean hasDefaultValue();
    ///*
    // * The unit associated to the value being stored
    // */
    public native String getUnit();
    public native boolean originalValueIsInteger();
    public native boolean originalValueIsDouble();
    public native boolean originalValueIsString();
    private native long createNativeObject();

    public native void deleteNativeObject();

    	private long mNativeObject;
}
