package com.wellatec.svg.model.builder;

import b.b.a.a.a;

import com.wellatec.svg.Address;

import java.util.HashMap;

/**
 * Builds a SVG configuration style.
 */
public class SvgConfigStyleBuilder {

    // Loads the native libraries backing this class.
    static {
        a.n0("c++_shared", "JDCoreSVG", "");
    }

    /**
     * The SvgConfigStyleBuilder constructor.
     */
    public SvgConfigStyleBuilder() {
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
     * The SvgConfigStyleBuilder constructor.
     *
     * @param svgConfigStyleBuilder Address of a SvgConfigStyleBuilder C++ object.
     */
    public SvgConfigStyleBuilder(Address svgConfigStyleBuilder) {
        mNativeObject = svgConfigStyleBuilder.getAddress();
        initializeMember();
    }

    /**
     * Pointer to the actual c++ object.
     */
    private long mNativeObject = 0;

    /**
     * Creates the native SvgConfigStyleBuilder object.
     *
     * @return Address address of the internal native SvgConfigStyleBuilder object.
     */
    private native long createNativeObject();

    /**
     * Sets the selector.
     */
    public native void withSelector(String selector);

    /**
     * Adds a declaration.
     */
    public native void withDeclaration(String property, String value);

    /**
     * Sets the fill.
     */
    public native void withFill(String fill);

    /**
     * Sets the opacity.
     */
    public native void withOpacity(String opacity);

    /**
     * Builds the style.
     */
    public native HashMap<String, String> build();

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
