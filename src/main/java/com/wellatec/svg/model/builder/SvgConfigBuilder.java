package com.wellatec.svg.model.builder;

import b.b.a.a.a;

import com.wellatec.svg.Address;
import com.wellatec.svg.model.SvgConfig;
import com.wellatec.svg.svgcontentmode.ContentMode;

/**
 * Builds a SVG configuration.
 */
public class SvgConfigBuilder {

    // Loads the native libraries backing this class.
    static {
        a.n0("c++_shared", "JDCoreSVG", "");
    }

    /**
     * The SvgConfigBuilder constructor.
     */
    public SvgConfigBuilder() {
        mNativeObject = createNativeObject();
        initializeMember();
    }

    /**
     * Returns the native object address.
     *
     * @return The native object address.
     */
    private long getNativeObject() {
        return mNativeObject;
    }

    /**
     * Deletes the native object and resets the handle.
     *
     * @throws Throwable Exception thrown by Java object 'finalize' method.
     */
    @Override
    public void finalize() throws Throwable {

        deleteNativeObject();

        mNativeObject = 0;
        super.finalize();
    }

    /**
     * The SvgConfigBuilder constructor.
     *
     * @param svgConfigBuilder The address of the native object.
     */
    public SvgConfigBuilder(Address svgConfigBuilder) {
        mNativeObject = svgConfigBuilder.getAddress();
        initializeMember();
    }

    /**
     * Pointer to the actual c++ object.
     */
    private long mNativeObject = 0;

    /**
     * Creates the native SvgConfigBuilder object.
     *
     * @return Address address of the internal native SvgConfigBuilder object.
     */
    private native long createNativeObject();

    /**
     * Sets the width.
     */
    public native void withWidth(float width);

    /**
     * Sets the height.
     */
    public native void withHeight(float height);

    /**
     * Sets the scale.
     */
    public native void withScale(float scale);

    /**
     * Sets the content mode.
     */
    public native void withContentMode(ContentMode contentMode);

    /**
     * Adds a style.
     */
    public native void withStyle(SvgConfigStyleBuilder svgConfigStyleBuilder);

    /**
     * Adds several styles.
     */
    public native void withStyles(SvgConfigStyleBuilder[] svgConfigStyleBuilder);

    /**
     * Builds the SVG configuration.
     */
    public native SvgConfig build();

    /**
     * Deletes the native object.
     */
    public native void deleteNativeObject();

    /**
     * Initialize all private member attributes.
     */
    private void initializeMember() {
    }
}
