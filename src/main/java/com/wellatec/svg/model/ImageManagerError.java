package com.wellatec.svg.model;

import com.wellatec.svg.Address;
import com.wellatec.svg.model.imagemanagererrorcode.ImageManagerErrorCode;

/**
 * <p>
 * <h1>ImageManagerError</h1>
 * </p>
 * <p>Represents an image manager error</p>
 */
public class ImageManagerError {

    // Load Library
    static {
        // Same load block as the wrapper; it runs on first use of this class.
        System.loadLibrary("c++_shared");
        System.loadLibrary("JDCoreSVG");
        System.loadLibrary("JDSVG");
    }

    /**
     * The native object as a memory address
     */
    private long               mNativeObject;

    /**
     * Default Constructor creating a native counterpart
     */
    public ImageManagerError() {
        mNativeObject = 0;
        // This constructor creates the native object, which finalize later deletes.
        mNativeObject = this.createNativeObject();
        initializeMember();
    }

    /**
     * Create a native counterpart
     *
     * @return the pointer to the new native object
     */
    private native long createNativeObject();

    /**
     * Initialize members with native counterparts
     */
    private void initializeMember() {

    }

    /**
     * Method that gets the memory address of native object
     *
     * @return The memory address
     */
    private long getNativeObject() {
        return mNativeObject;
    }

    /**
     * Remove native counter part
     */
    public native void deleteNativeObject();

    @Override
    public void finalize() throws Throwable {
        // Deletes the native object for every constructor, including the Address one. A mapped
        // address therefore becomes owned by this wrapper and must not be deleted elsewhere.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * This constructor is needed to map the native object to this instance of the Java wrapper
     *
     * @param address The memory address of the C++ object
     */
    public ImageManagerError(Address address) {
        // Map the native object
        mNativeObject = 0;
        // Throws NullPointerException if address is null.
        mNativeObject = address.getAddress();
        initializeMember();
    }

    /**
     * Set the error message
     *
     * @param message The message to set
     */
    public native void setMessage(String message);

    /**
     * Get the error message
     *
     * @return The message
     */
    public native String getMessage();

    /**
     * Set the error code
     *
     * @param errorCode The code to set
     */
    public native void setCode(ImageManagerErrorCode errorCode);

    /**
     * Get the error code
     *
     * @return The error code
     */
    public native ImageManagerErrorCode getCode();

}
