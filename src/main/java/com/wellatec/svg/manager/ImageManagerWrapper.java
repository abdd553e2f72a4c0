package com.wellatec.svg.manager;

import com.wellatec.svg.Address;
import com.wellatec.svg.model.ImageManagerError;
import com.wellatec.svg.model.ImageResult;
import com.wellatec.svg.model.SvgConfig;
import com.wellatec.svg.util.log.loglevel.LogLevel;

/**
 * <p>
 * <h1>ImageManagerWrapper</h1>
 * </p>
 * <p>
 * The core class for using/loading the native library in the Java world. This class provides access to the native side and
 * is therefore a singleton. The library is initialized by calling prepareInitialization(String) and
 * doInitialize().
 * </p>
 */
public class ImageManagerWrapper {

    // Load Library
    static {
        // Every class with this block loads the same libraries in the same order, with c++_shared
        // first. Whichever class is initialised first loads them; repeated loadLibrary calls for a
        // library already loaded in the same class loader are ignored.
        System.loadLibrary("c++_shared");
        System.loadLibrary("JDCoreSVG");
        System.loadLibrary("JDSVG");
    }

    /**
     * The native object as a memory address
     */
    private long mNativeObject;

    /**
     * The one and only ImageManagerWrapper instance
     */
    private static ImageManagerWrapper mImageManagerWrapper = null;


    /**
     * Private constructor mapping the native object
     *
     * @param address The memory address of native object
     */
    private ImageManagerWrapper(Address address) {
        mNativeObject = 0;
        // Throws NullPointerException if address is null. The constructor is private, so in Java
        // the instance comes only from getInstanceN.
        mNativeObject = address.getAddress();
        initializeMember();
    }

    /**
     * Initialize members with native counterparts
     */
    private void initializeMember() {

    }


    /**
     * Get the one and only instance
     *
     * @return The ImageManagerWrapper instance
     */
    public synchronized static ImageManagerWrapper getInstance() {

        // Synchronized, so concurrent first calls make a single getInstanceN call. If it returns
        // null, the next call tries again.
        if (mImageManagerWrapper == null) {
            mImageManagerWrapper = getInstanceN();
        }
        return mImageManagerWrapper;
    }

    /**
     * Set the log level
     *
     * @param logLevel Desired log level
     */
    public static native void setLogLevel(final LogLevel logLevel);

    /**
     * Method that gets the memory address of native object
     *
     * @return The memory address
     */
    private long getNativeObject() {
        return mNativeObject;
    }

    @Override
    public void finalize() throws Throwable {
        // Only the reference is cleared; the native object is not deleted here
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Prepare the initialization call to the native side.
     *
     * @param context the initialization value passed to the native side
     */
    public static native void prepareInitialization(String context);

    /**
     * Initialize the native side.
     */
    public static native void doInitialize();

    /**
     * Get the one and only instance from the native side
     *
     * @return The ImageManagerWrapper instance
     */
    private static native ImageManagerWrapper getInstanceN();

    /**
     * Image data within the given SVG to an image result.
     * This SVG manipulations, e.g. scaling are defined by the configuration.
     *
     * @param file        A SVG file
     * @param svgConfig   Configuration for image
     * @param managerError The possible error code
     * @return The resulting ImageResult
     */
    public native ImageResult manipulateSvgFromFile(String file,
                                                    SvgConfig svgConfig,
                                                    ImageManagerError managerError);

    /**
     * Image data within the given SVG to an image result.
     * This SVG manipulations, e.g. scaling are defined by the configuration.
     *
     * @param data        A SVG string
     * @param svgConfig   Configuration for image
     * @param managerError The possible error code
     * @return The resulting ImageResult
     */
    public native ImageResult manipulateSvgFromString(String data,
                                                      SvgConfig svgConfig,
                                                      ImageManagerError managerError);

}
