package com.wellatec.svg.svgcontentmode;

/**
 * Content modes to scale and center the SVG content.
 */
public enum ContentMode {
    /**
     * Scales the content to fit the size of the view sized by preserving the aspect ratio.
     */
    ASPECT_FIT( 0 ),

    /**
     * Scales the content to fill the size of the view sized by preserving the aspect ratio.
     */
    ASPECT_FILL( 1 ),

    /**
     * Scales the content to fill the size of the view sized without preserving the aspect ratio.
     */
    SCALE_TO_FILL( 2 ),

    /**
     * Centers the content without changing the size of the content.
     */
    CENTER( 3 );

    /**
     * The value as integer.
     */
    private int mValue;

    /**
     * Private enum constructor to store the integer value.
     *
     * @param value Integer value of the enum.
     */
    ContentMode( int value ) {
        mValue = value;
    }

    /**
     * Returns the integer value of the enum.
     *
     * @return The integer value of the enum.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Returns the ContentMode enum matching the given integer value.
     *
     * @param value Integer value.
     * @return The ContentMode enum matching the given integer value.
     */
    public static ContentMode fromValue( int value ) {
        for ( ContentMode contentMode : ContentMode.values() ) {
            if ( value == contentMode.getValue() ) {
                return contentMode;
            }
        }

        throw new InternalError( "Initialized ContentMode with value " + value + " which is not part of the enum." );
    }
}
