package com.wellatec.svg.model;

import com.wellatec.svg.Address;
import com.wellatec.svg.svgcontentmode.ContentMode;

import java.util.HashMap;

/**
 * <p>
 * <h1>SVGConfig</h1>
 * </p>
 * <p>
 * This class represents the configuration for SVG manipulation.
 * </p>
 */
public class SvgConfig {

    // Load Library
    static {
        // Same load block as the other native-backed classes.
        System.loadLibrary("c++_shared");
        System.loadLibrary("JDCoreSVG");
        System.loadLibrary("JDSVG");
    }

    /**
     * The native object as a memory address
     */
    private long                    mNativeObject;

    /**
     * Default Constructor for SVG Config
     */
    public SvgConfig() {
        mNativeObject = 0;
        // Creates a native object that finalize later deletes.
        mNativeObject = this.createNativeObject();
        this.initializeMember();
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
    private HashMap<String, String> mKeyMap;

    /**
    * Initialize members with native counterparts
    */
    private void initializeMember() {
        // Fetches from native only when no map is set yet. The two value constructors assign
        // mKeyMap first, so a non-null map passed to them is kept and getKeyMapN is skipped; a
        // null map falls through to a native fetch.
        if(mKeyMap == null)
        {
            mKeyMap = getKeyMapN();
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
        // Runs for every constructor, so a native object mapped through the Address constructor is
        // deleted when this wrapper is collected.
        deleteNativeObject();
        mNativeObject = 0;
        super.finalize();
    }

    /**
     * Get the keys and values of this SVG Config
     *
     * @return Maps of keys and values
     */
    public HashMap<String, String> getKeyMap() {

        // Returns the cached map itself. After construction, setKeyMap is the only method in this
        // class that sends a map to native.
        return mKeyMap;
    }

    /**
     * Set the keys and values of this SVG Config
     *
     * @param keyMap Maps of keys and values
     */
    public void setKeyMap(HashMap<String, String> keyMap) {

        mKeyMap = keyMap;
        // Assign both together, or the cached map and the native map may differ.
        setKeyMapN(keyMap);
    }


    /**
     * This constructor is needed to map the native object to this instance of the Java wrapper
     *
     * @param address The memory address of the C++ object
     */
    public SvgConfig(Address address) {
        // Map the native object
        mNativeObject = 0;
        // Throws NullPointerException if address is null.
        mNativeObject = address.getAddress();
        this.initializeMember();
    }

    /**
     * Set the key map to native counterpart
     *
     * @param keyMapN The key map
     */
    private native void setKeyMapN(HashMap<String, String> keyMapN);

    /**
     * Get the keys and values as map
     *
     * @return Maps of keys and values
     */
    private native HashMap<String, String> getKeyMapN();

    /**
     * Get the image height in pixels
     *
     * @return Image height
     */
    public native float getHeight();

    /**
     * Get the image width in pixels
     *
     * @return Image width
     */
    public native float getWidth();

    /**
     * Get the scaling factor of the image
     *
     * @return Scale of the image
     */
    public native float getScale();

    /**
     * Get the content mode
     *
     * @return The configured content mode
     */
    public native ContentMode getContentMode();

    /**
     * Set the scaling factor of the image
     *
     * @param scale customized scale value
     */
    public native void setScale(float scale);

    /**
     * Set the image height pixels
     *
     * @param height Custom image height
     */
    public native void setHeight(float height);

    /**
     * Set the image width pixels
     *
     * @param width Custom image width
     */
    public native void setWidth(float width);

    /**
     * Set the content mode
     *
     * @param contentMode The content mode to use
     */
    public native void setContentMode(ContentMode contentMode);


    /**
     * Constructor for the image configuration
     *
     * @param imageWidth  The image width to set
     * @param imageHeight The image height to set
     * @param imageScale  The scale of the image
     * @param keyMap      The list of keys, that get replaced by the passed in values
     */
    public SvgConfig(final float imageWidth, final float imageHeight,
                     final float imageScale, final HashMap<String, String> keyMap) {

        // Must come before initializeMember, so the passed map is not replaced by a native fetch.
        mKeyMap = keyMap;
        // Native receives the same map, so the cache and the native side start from one source.
        mNativeObject = this.createNativeObject_FloatFloatFloatMapStringString(imageWidth,
                imageHeight, imageScale, keyMap);
        this.initializeMember();
    }

    /**
     * C++ constructor counter part
     *
     * @param imageWidth  The image width to set
     * @param imageHeight The image height to set
     * @param imageScale  The scale of the image
     * @param keyMap      The list of keys, that get replaced by the passed in values
     * @return the memory address of the created object
     */
    @SuppressWarnings("squid:S00100")
    public native long createNativeObject_FloatFloatFloatMapStringString(final float imageWidth,
                                                                         final float imageHeight,
                                                                         final float imageScale,
                                                                         final HashMap<String, String> keyMap);

    /**
     * Constructor for the image configuration
     *
     * @param imageWidth    The image width to set
     * @param imageHeight   The image height to set
     * @param imageScale    The scale of the image
     * @param aImageContent The content mode how to scale the image
     * @param keyMap        The list of keys, that get replaced by the passed in value
     */
    public SvgConfig(float imageWidth, float imageHeight,
                     float imageScale, final ContentMode aImageContent,
                     HashMap<String, String> keyMap) {

        // Must precede initializeMember, as in the other value constructor.
        mKeyMap = keyMap;
        // Same as the other value constructor, with the content mode also passed to native.
        mNativeObject = this.createNativeObject_FloatFloatFloatContentModeMapStringString(imageWidth,
                imageHeight, imageScale, aImageContent, keyMap);
        this.initializeMember();
    }

    /**
     * C++ constructor counter part
     *
     * @param imageWidth    The image width to set
     * @param imageHeight   The image height to set
     * @param imageScale    The scale of the image
     * @param aImageContent The content mode how to scale the image
     * @param keyMap        The list of keys, that get replaced by the passed in value
     * @return The memory address of the created object
     */
    public native long createNativeObject_FloatFloatFloatContentModeMapStringString(float imageWidth,

                                                                                    float imageHeight,
                                                                                    float imageScale,
                                                                                    final ContentMode aImageContent,
                                                                                    HashMap<String, String> keyMap);

}
