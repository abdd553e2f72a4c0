/*
 * AbstractMeasurement subtype that adds one nullable Double value, read and written through a
 * plain getter and setter.
 */
package com.wellatec.api.axiom.generated.v3;

public class MeasurementAsDouble extends AbstractMeasurement {

    private final static long serialVersionUID = 1L;
    protected Double valueAsDouble;

    public Double getValueAsDouble() {
        return valueAsDouble;
    }

    public void setValueAsDouble(Double value) {
        this.valueAsDouble = value;
    }

}
