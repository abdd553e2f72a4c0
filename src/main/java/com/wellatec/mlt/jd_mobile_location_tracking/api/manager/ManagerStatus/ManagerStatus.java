/*
 * Lifecycle states of the tracking manager, each tied to an int code so a state can travel as a
 * plain int and be mapped back.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.manager.ManagerStatus;

/**
 * Status of the tracking manager
 */
public enum ManagerStatus {

    NOT_INITIALIZED(-1),

    INACTIVE(0),

    PREPARED(1),

    STARTED(2),

    PAUSED(3);

    private int mValue = -1;

    private ManagerStatus(int intValue) {
        mValue = intValue;
    }

    /**
     * Linear scan over all constants: 2 maps to STARTED, while an unknown code such as 5 throws
     * InternalError.
     */
    public static ManagerStatus fromValue(int value) {
        for (ManagerStatus managerStatus : values()) {
            if (value == managerStatus.getValue()) {
                return managerStatus;
            }
        }
        throw new InternalError("Initialized ManagerStatus with value " + value + " which is not part of the enum.");
    }

    public int getValue() {
        return mValue;
    }
}
