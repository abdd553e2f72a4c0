/*
 * Resource for one legend entry: a label, an optional minimum and maximum, a hex color string and
 * a percent. All of these fields are nullable and are stored as set.
 */
package com.wellatec.api.axiom.generated.v3;

public class MapLegendItem extends Resource {

    private final static long serialVersionUID = 1L;
    protected String label;
    protected Double minimum;
    protected Double maximum;
    /**
     * Kept as the raw string; its format is not checked here.
     */
    protected String hexColor;
    protected Double percent;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public Double getMinimum() {
        return minimum;
    }

    public void setMinimum(Double value) {
        this.minimum = value;
    }

    /**
     * Nothing here checks that the maximum is at least the minimum or that an entry fits the
     * legend's range.
     */
    public Double getMaximum() {
        return maximum;
    }

    public void setMaximum(Double value) {
        this.maximum = value;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String value) {
        this.hexColor = value;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double value) {
        this.percent = value;
    }

}
