/*
 * Summarises one measured quantity over an event in seven EventMeasurement slots: area recorded,
 * average, first, last, maximum, minimum and total. The slots are independent stored references
 * and the class computes none of them. For instance, maxValue is never checked against minValue,
 * and any slot left unset reads as null.
 */
package com.wellatec.api.axiom.generated.v3;

public class EventMeasurementStats extends Resource {

    private final static long serialVersionUID = 1L;
    /**
     * The recorded area is itself an EventMeasurement, so its own value and unitId describe the
     * area. Its unit is kept apart from the units of the value slots below.
     */
    protected EventMeasurement areaRecorded;
    protected EventMeasurement averageValue;
    protected EventMeasurement firstValue;
    protected EventMeasurement lastValue;
    protected EventMeasurement maxValue;
    protected EventMeasurement minValue;
    protected EventMeasurement totalValue;

    public EventMeasurement getAreaRecorded() {
        return areaRecorded;
    }

    public void setAreaRecorded(EventMeasurement value) {
        this.areaRecorded = value;
    }

    public EventMeasurement getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(EventMeasurement value) {
        this.averageValue = value;
    }

    public EventMeasurement getFirstValue() {
        return firstValue;
    }

    /**
     * Stored by reference without copying. Nothing orders firstValue before lastValue, and either
     * may be set alone.
     */
    public void setFirstValue(EventMeasurement value) {
        this.firstValue = value;
    }

    public EventMeasurement getLastValue() {
        return lastValue;
    }

    public void setLastValue(EventMeasurement value) {
        this.lastValue = value;
    }

    public EventMeasurement getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(EventMeasurement value) {
        this.maxValue = value;
    }

    public EventMeasurement getMinValue() {
        return minValue;
    }

    public void setMinValue(EventMeasurement value) {
        this.minValue = value;
    }

    public EventMeasurement getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(EventMeasurement value) {
        this.totalValue = value;
    }

}
