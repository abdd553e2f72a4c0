/*
 * Ties a set point adjustment identifier to its history of SetPointAdjustStatus entries and one
 * SetPointAdjustSessionSummary. Every type it holds implements Serializable, so a session can be
 * written with Java serialization provided its List instance is serializable as well.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;
import java.util.List;

public class SetPointAdjustSession implements Serializable {
    private String setPointAdjustGuid;
    private List<SetPointAdjustStatus> statuses;
    private SetPointAdjustSessionSummary summary;

    public String getSetPointAdjustGuid() {
        return setPointAdjustGuid;
    }

    public List<SetPointAdjustStatus> getStatuses() {
        return statuses;
    }

    public SetPointAdjustSessionSummary getSummary() {
        return summary;
    }

    public void setSetPointAdjustGuid(String setPointAdjustGuid) {
        this.setPointAdjustGuid = setPointAdjustGuid;
    }

    public void setStatuses(List<SetPointAdjustStatus> statuses) {
        this.statuses = statuses;
    }

    public void setSummary(SetPointAdjustSessionSummary summary) {
        this.summary = summary;
    }
}
