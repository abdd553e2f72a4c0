/*
 * Pairs a machine identifier string with the list of SetPointValue entries to apply to it; the
 * list is stored by reference and the class is Serializable.
 */
package com.wellatec.myoperations.apiservices.pojos;

import java.io.Serializable;
import java.util.List;

public class SetPointAdjust implements Serializable {
    private String machineVin;
    private List<SetPointValue> setPointValues;

    public String getMachineVin() {
        return machineVin;
    }

    public List<SetPointValue> getSetPointValues() {
        return setPointValues;
    }

    public void setMachineVin(String machineVin) {
        this.machineVin = machineVin;
    }

    public void setSetPointValues(List<SetPointValue> setPointValues) {
        this.setPointValues = setPointValues;
    }
}
