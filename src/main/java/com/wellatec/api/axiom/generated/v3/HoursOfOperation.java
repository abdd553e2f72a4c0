/*
 * Records a time span as joda-time start and end DateTimes, together with an Integer engineState
 * and a String machineState. The plain get/set pairs store values unchecked: nothing enforces
 * start before end, and engineState is a boxed Integer that reads null when unset.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class HoursOfOperation extends Resource {

    private final static long serialVersionUID = 1L;
    protected DateTime startDate;
    protected DateTime endDate;
    protected Integer engineState;
    protected String machineState;

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime value) {
        this.startDate = value;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime value) {
        this.endDate = value;
    }

    public Integer getEngineState() {
        return engineState;
    }

    public void setEngineState(Integer value) {
        this.engineState = value;
    }

    public String getMachineState() {
        return machineState;
    }

    public void setMachineState(String value) {
        this.machineState = value;
    }

}
