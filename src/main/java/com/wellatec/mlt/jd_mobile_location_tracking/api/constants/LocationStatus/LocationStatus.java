package com.wellatec.mlt.jd_mobile_location_tracking.api.constants.LocationStatus;

/**
 * Status indicating if a location can be persisted or not.
 */
public enum  LocationStatus {

    /**
     * Location Status valid.
     */
    OK(0),

    /**
     * Location provider differs from the one that is set.
     */
    DIFFER_PROVIDER(1),

    /**
     * No provider set.
     */
    NO_PROVIDER_SET(2),

    /**
     * Tracking SDK not started.
     */
    NOT_STARTED(3);

    /**
     * fromValue returns the first constant with a matching number, so the numbers must stay
     * unique.
     */
    private int mValue;
    private LocationStatus(int value) {
        mValue = value;
    }
    /**
     * Reverse lookup of getValue, e.g. 2 gives NO_PROVIDER_SET. Any value outside 0..3 throws
     * InternalError instead of returning null.
     */
    public static LocationStatus fromValue(int value) {
        for (LocationStatus type : LocationStatus.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        throw new InternalError("Initialized LocationStatus with value "+value+" which is not part of the enum.");
    }
    public int getValue() {
        return mValue;
    }
}
