/*
 * Maps integer codes 0 to 3 onto signal-quality levels and back. fromValue scans the constants in
 * declaration order and throws InternalError for any code that no constant carries.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model.GpsSignalQuality;

public enum GpsSignalQuality
{
    UNKNOWN(0),
    WEAK(1),
    GOOD(2),
    EXCELLENT(3);

    public static GpsSignalQuality fromValue(int value)
    {
        for (GpsSignalQuality gpsSignalQuality : GpsSignalQuality.values()) {
            if (value == (gpsSignalQuality.getValue())) {
                return gpsSignalQuality;
            }
        }

        throw new InternalError("Initialized GpsSignalQuality with value " + value + " which is not part of the enum.");
    }

    private GpsSignalQuality(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    private int mValue;
}
