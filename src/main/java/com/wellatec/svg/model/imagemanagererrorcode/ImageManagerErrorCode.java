package com.wellatec.svg.model.imagemanagererrorcode;

/**
 * The image manager error enum.
 */
public enum ImageManagerErrorCode {
    /**
     * No error.
     */
    NONE( 0x0000 ),

    /**
     * CSS parser error.
     */
    CSS_PARSER_ERROR( 0x0001 ),

    /**
     * XML parser error.
     */
    XML_PARSER_ERROR( 0x0002 ),

    /**
     * The SVG has an invalid format.
     */
    SVG_INVALID_FORMAT( 0x0003 ),

    /**
     * The SVG has an invalid image size.
     */
    SVG_INVALID_IMAGE_SIZE( 0x0004 ),

    /**
     * The SVG has an invalid scale.
     */
    SVG_INVALID_SCALE( 0x0005 ),

    /**
     * SVG parser error.
     */
    SVG_PARSER_ERROR( 0x0006 ),

    /**
     * SVG configuration is invalid.
     */
    SVG_CONFIGURATION_INVALID( 0x0007 );

    /**
     * The value as integer.
     */
    private int mValue;

    /**
     * Private enum constructor to store the integer value.
     *
     * @param value Integer value of the enum.
     */
    ImageManagerErrorCode( int value ) {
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
     * Returns the ImageManagerErrorCode enum matching the given integer value.
     *
     * @param value Integer value.
     * @return ImageManagerErrorCode enum matching the given integer value.
     */
    public static ImageManagerErrorCode fromValue( int value ) {
        for ( ImageManagerErrorCode scalingErrorNumber : ImageManagerErrorCode.values() ) {
            if ( value == scalingErrorNumber.getValue() ) {
                return scalingErrorNumber;
            }
        }
        throw new InternalError( "Initialized ImageManagerErrorCode with value " + value + " which is not part of the enum." );
    }
}
