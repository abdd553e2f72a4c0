package com.wellatec.svg.util.log.loglevel;

/**
 * Possible log levels
 */
public enum LogLevel {

    /**
     * Verbose logging. This is the lowest priority.
     */
    LOG_LEVEL_VERBOSE( 0x0000 ),

    /**
     * Debug logging.
     */
    LOG_LEVEL_DEBUG( 0x0001 ),

    /**
     * Information logging.
     */
    LOG_LEVEL_INFO( 0x0002 ),

    /**
     * Warning logging.
     */
    LOG_LEVEL_WARN( 0x0003 ),

    /**
     * Error logging.
     */
    LOG_LEVEL_ERROR( 0x0004 ),

    /**
     * Fatal error logging.
     */
    LOG_LEVEL_FATAL( 0x0005 );
    /**
     * The value as integer.
     */
    private int mValue;

    /**
     * Private enum constructor to store the integer value.
     *
     * @param value Integer value of the enum.
     */
    LogLevel( int value ) {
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
     * Returns the LogLevel enum matching the given integer value.
     *
     * @param value Integer value.
     * @return LogLevel enum matching the given integer value.
     */
    public static LogLevel fromValue( int value ) {
        for ( LogLevel logLevel : LogLevel.values() ) {
            if ( value == logLevel.getValue() ) {
                return logLevel;
            }
        }
        throw new InternalError( "Initialized LogLevel with value " + value + " which is not part of the enum." );
    }
}
