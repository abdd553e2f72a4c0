/*
 * Summarizes a session: an overall SetPointAdjustSessionSummaryState, a last-updated time kept as
 * an unparsed String, and a list of SetPointValueSummary entries.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;
import java.util.List;

public class SetPointAdjustSessionSummary implements Serializable {
    private String lastUpdatedTime;
    private SetPointAdjustSessionSummaryState sessionState;
    /**
     * Nothing here checks that sessionState agrees with the states in this list; each is set on
     * its own.
     */
    private List<SetPointValueSummary> setPointValueSummaries;

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public SetPointAdjustSessionSummaryState getSessionState() {
        return sessionState;
    }

    public List<SetPointValueSummary> getSetPointValueSummaries() {
        return setPointValueSummaries;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setSessionState(SetPointAdjustSessionSummaryState sessionState) {
        this.sessionState = sessionState;
    }

    public void setSetPointValueSummaries(List<SetPointValueSummary> setPointValueSummaries) {
        this.setPointValueSummaries = setPointValueSummaries;
    }
}
