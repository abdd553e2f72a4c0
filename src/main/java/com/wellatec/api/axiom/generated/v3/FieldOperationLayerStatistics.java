/*
 * Pairs a layer name string with one EventMeasurementStats object through plain get/set pairs.
 * Both fields stay null until set, and the getter returns the stored object itself.
 */
package com.wellatec.api.axiom.generated.v3;

public class FieldOperationLayerStatistics extends Resource {

    private final static long serialVersionUID = 1L;
    protected String layerName;
    protected EventMeasurementStats statistics;

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String value) {
        this.layerName = value;
    }

    public EventMeasurementStats getStatistics() {
        return statistics;
    }

    public void setStatistics(EventMeasurementStats value) {
        this.statistics = value;
    }

}
