/*
 * Holds one measurement: its name, numeric value, unit and representation. Jackson or JAXB stores
 * each as given, with no conversion or checks, and unknown JSON properties are skipped.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotMeasurement", propOrder = {
    "measurement",
    "value",
    "unit",
    "representation"
})
public class PivotMeasurement
    implements Serializable
{

    protected String measurement;
    protected String representation;
    protected String unit;
    // Boxed Double, so a missing value stays null instead of reading as 0.0, and callers must
    // check before unboxing. NaN or infinite values pass through unchanged.
    protected Double value;

    public String getMeasurement() {
        return measurement;
    }

    public String getRepresentation() {
        return representation;
    }

    public String getUnit() {
        return unit;
    }

    public Double getValue() {
        return value;
    }

    public void setMeasurement(String value) {
        this.measurement = value;
    }

    public void setRepresentation(String value) {
        this.representation = value;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

}
