/*
 * Pairs a numeric value with a unit string. The value is a boxed Double, so it is null until it is
 * set.
 */
package com.wellatec.api.axiom.generated.v3;

public class Density extends Resource {

    private final static long serialVersionUID = 1L;
    protected Double value;
    protected String unit;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

}
