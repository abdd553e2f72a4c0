/*
 * Gathers the totals for one pivot group: lists of PivotCardinalities and PivotMeasurement
 * entries, a last timestamp and a working time. Jackson and JAXB fill the fields directly, and
 * unknown JSON properties are ignored. The list getters return whatever was set, so they return
 * null until a setter or deserializer stores a list.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotTotal", propOrder = {
    "pivotCardinalities",
    "measurements",
    "lastTimestamp",
    "workingTime"
})
public class PivotTotal
    implements Serializable
{

    // Bound as a dateTime string element, which Adapter1 converts to and from the Joda DateTime.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime lastTimestamp;
    protected List<PivotMeasurement> measurements;
    protected List<PivotCardinalities> pivotCardinalities;
    // Boxed Double, so an unset working time is null, not 0.0.
    protected Double workingTime;

    public DateTime getLastTimestamp() {
        return lastTimestamp;
    }

    public List<PivotMeasurement> getMeasurements() {
        return measurements;
    }

    public List<PivotCardinalities> getPivotCardinalities() {
        return pivotCardinalities;
    }

    public Double getWorkingTime() {
        return workingTime;
    }

    public void setLastTimestamp(DateTime value) {
        this.lastTimestamp = value;
    }

    public void setMeasurements(List<PivotMeasurement> value) {
        this.measurements = value;
    }

    public void setPivotCardinalities(List<PivotCardinalities> value) {
        this.pivotCardinalities = value;
    }

    public void setWorkingTime(Double value) {
        this.workingTime = value;
    }

}
