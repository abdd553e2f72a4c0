/*
 * Summarises categorical observations over an event: the area recorded, held as an
 * EventMeasurement, plus the first, last and predominant observations kept as plain strings.
 * Nothing here counts observations, so predominantObservation is whatever was set, not a computed
 * mode.
 */
package com.wellatec.api.axiom.generated.v3;

public class EventObservationStats extends Resource {

    private final static long serialVersionUID = 1L;
    protected EventMeasurement areaRecorded;
    /**
     * The observation strings are stored unchanged, and null means not set.
     */
    protected String firstObservation;
    protected String lastObservation;
    protected String predominantObservation;

    public EventMeasurement getAreaRecorded() {
        return areaRecorded;
    }

    public void setAreaRecorded(EventMeasurement value) {
        this.areaRecorded = value;
    }

    public String getFirstObservation() {
        return firstObservation;
    }

    public void setFirstObservation(String value) {
        this.firstObservation = value;
    }

    public String getLastObservation() {
        return lastObservation;
    }

    public void setLastObservation(String value) {
        this.lastObservation = value;
    }

    public String getPredominantObservation() {
        return predominantObservation;
    }

    public void setPredominantObservation(String value) {
        this.predominantObservation = value;
    }

}
