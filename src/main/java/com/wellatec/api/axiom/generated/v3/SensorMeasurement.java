/*
 * Holds one sensor value with its depth and sensor type as a root-level JAXB element, so it can be
 * marshalled on its own as a sensorMeasurement document.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "sensorMeasurement")
@XmlType(name = "", propOrder = {
    "depth",
    "value",
    "sensorType"
})
public class SensorMeasurement implements Serializable {

    private static final long serialVersionUID = 1L;

    // All three fields are boxed, so each can be null, and JAXB leaves a null field out of the
    // output rather than writing an empty element.
    protected Integer depth;
    protected String sensorType;
    protected Float value;

    public Integer getDepth() {
        return depth;
    }

    public String getSensorType() {
        return sensorType;
    }

    public Float getValue() {
        return value;
    }

    public void setDepth(final Integer depth) {
        this.depth = depth;
    }

    public void setSensorType(final String sensorType) {
        this.sensorType = sensorType;
    }

    public void setValue(final Float value) {
        this.value = value;
    }

}
