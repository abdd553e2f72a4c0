/*
 * Holds only a set point adjustment identifier string with one getter and setter, and unlike the
 * neighbouring set point classes does not implement Serializable.
 */
package com.wellatec.myoperations.apiservices.pojos;

public class SetPointAdjustResponse {
    private String setPointAdjustGuid;

    public String getSetPointAdjustGuid() {
        return setPointAdjustGuid;
    }

    public void setSetPointAdjustGuid(String setPointAdjustGuid) {
        this.setPointAdjustGuid = setPointAdjustGuid;
    }
}
