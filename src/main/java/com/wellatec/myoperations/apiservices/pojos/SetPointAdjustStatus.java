/*
 * Records one timed status entry for a single SetPointValue, with a SetPointAdjustFailureReason
 * and an event time kept as a String.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;

public class SetPointAdjustStatus implements Serializable {
    private String eventTime;
    /**
     * Null until set; FM_NONE is a separate value from null, so readers may meet either.
     */
    private SetPointAdjustFailureReason failureReason;
    private SetPointValue setPointValue;

    public String getEventTime() {
        return eventTime;
    }

    public SetPointAdjustFailureReason getFailureReason() {
        return failureReason;
    }

    public SetPointValue getSetPointValue() {
        return setPointValue;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFailureReason(SetPointAdjustFailureReason failureReason) {
        this.failureReason = failureReason;
    }

    public void setSetPointValue(SetPointValue setPointValue) {
        this.setPointValue = setPointValue;
    }
}
