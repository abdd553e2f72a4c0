package com.wellatec.svg.model;

import com.wellatec.svg.Address;

/**
 * <p>
 * <h1>ImageResult</h1>
 * </p>
 * <p>The result of image manipulation</p>
 */
public class ImageResult {

    // Load Library
    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("JDCoreSVG");
        System.loadLibrary("JDSVG");
    }

    /**
     * The native object as a memory address
     */
    private long                mNativeObject;


    /**
     * Default Constructor creating a native counterpart
     */
    public ImageResult() {
        mNativeObject = 0;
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
    * Member
    */
    private byte[] mImage;

    /**
    * Initialize members with native counterparts
    */
    private void initializeMember() {
        // Only the constructors call this, while mImage is still null, so each instance reads the
        // native image bytes exactly once.
        if(mImage == null)
        {
            // Cached here; a null result is what ImageManager treats as no image.
            mImage = getImageN();
        }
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
        // As in the other model classes, this deletes the native object even when it was mapped
        // through the Address constructor.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * The image byte data
     *
     * @return The image data
     */
    public byte[] getImage() {
        // Returns the cached array itself, read at construction; only setImage replaces it.
        return mImage;
    }

    /**
     * Set the image data, also on the native counterpart
     *
     * @param image The image data
     */
    public void setImage(byte[] image) {
        mImage = image;
        // Updates the cache and the native side together, so getImage and the native data agree.
        setImageN(image);
    }


    /**
     * This constructor is needed to map the native object to this instance of the Java wrapper
     *
     * @param address The memory address of the C++ object
     */
    public ImageResult(Address address) {
        // Map the native object
        mNativeObject = 0;
        mNativeObject = address.getAddress();
        this.initializeMember();
    }

    /**
     * Set the image data
     *
     * @param image The image as byte array
     */
    private native void setImageN(byte[] image);

    /**
     * Get the image data
     *
     * @return The image as byte array
     */
    private native byte[] getImageN();

    /**
     * Get the image width in pixels
     *
     * @return Image width
     */
    public native int getWidth();

    /**
     * Set the image width
     *
     * @param width Image width in pixel
     */
    public native void setWidth(int width);

    /**
     * Get the image height in pixels
     *
     * @return Image height
     */
    public native int getHeight();

    /**
     * Set the image height
     *
     * @param height Image height in pixels
     */
    public native void setHeight(int height);

}
