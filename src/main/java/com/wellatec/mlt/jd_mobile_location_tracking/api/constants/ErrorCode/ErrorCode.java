package com.wellatec.mlt.jd_mobile_location_tracking.api.constants.ErrorCode;

/**
 * Enumerator with all types of error codes that can be thrown by the Tracking SDK.
 */
public enum ErrorCode {
    /**
     * Status if a database error happens.
     */
    DATABASE_ERROR(0),
    /**
     * Status if the SDK can not accept a parameter.
     */
    INVALID_PARAMETER(1),
    /**
     * Status if the SDK can not perform a call in its current state.
     */
    INCONSISTENT_API_CALL(2),
    /**
     * Status if an AwsProviderInterface provider is missing.
     */
    MISSING_AW_SPROVIDER(3),
    /**
     * Status if a required parameter is missing.
     */
    MISSING_REQUIRED_PARAMETER(4),
    /**
     * Primary initialization error.
     */
    INITIALIZATION_ERROR(5);
    /**
     * fromValue and getValue exchange this number, not the ordinal. Each number must stay unique
     * and unchanged even if constants are reordered.
     */
    private int mValue;
    private ErrorCode(int value) {
        mValue = value;
    }

    /**
     * Reverse lookup by linear scan, e.g. 3 gives MISSING_AW_SPROVIDER. Any value outside 0..5
     * throws InternalError, so callers never receive null.
     */
    public static ErrorCode fromValue(int value) {
        for (ErrorCode type : ErrorCode.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        throw new InternalError("Initialized ErrorCode with value "+value+" which is not part of the enum.");
    }
    public int getValue() {
        return mValue;
    }
}
