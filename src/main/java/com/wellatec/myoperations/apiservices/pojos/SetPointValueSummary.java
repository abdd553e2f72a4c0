/*
 * Reports the outcome for one SetPointValue: its SetPointValueSummaryState and a failure reason,
 * both null until set.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;

public class SetPointValueSummary implements Serializable {
    private SetPointAdjustFailureReason failureReason;
    private SetPointValue setPointValue;
    /**
     * Holds only the four per-value states; session-level states such as WAITING_FOR_OPERATOR or
     * UNKNOWN cannot be stored here.
     */
    private SetPointValueSummaryState state;

    public SetPointAdjustFailureReason getFailureReason() {
        return failureReason;
    }

    public SetPointValue getSetPointValue() {
        return setPointValue;
    }

    public SetPointValueSummaryState getState() {
        return state;
    }

    public void setFailureReason(SetPointAdjustFailureReason failureReason) {
        this.failureReason = failureReason;
    }

    public void setSetPointValue(SetPointValue setPointValue) {
        this.setPointValue = setPointValue;
    }

    public void setState(SetPointValueSummaryState state) {
        this.state = state;
    }
}
