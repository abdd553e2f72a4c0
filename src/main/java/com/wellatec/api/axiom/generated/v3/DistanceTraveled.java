package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Element order is startDate, endDate, lastReportedTime, totalDistance, spanDistance, as set by
 * propOrder and independent of field declaration order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distanceTraveled", propOrder = {
        "startDate",
        "endDate",
        "lastReportedTime",
        "totalDistance",
        "spanDistance"
})
public class DistanceTraveled
        extends Resource {

    private static final long serialVersionUID = 1L;

    // The three DateTime fields go through Adapter1 and appear in XML as xs:dateTime strings. A
    // null field writes no element.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime endDate;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime lastReportedTime;
    // Boxed Double, so an unreported distance stays null instead of reading as 0.0.
    protected Double spanDistance;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime startDate;
    protected Double totalDistance;

    public DateTime getEndDate() {
        return endDate;
    }

    public DateTime getLastReportedTime() {
        return lastReportedTime;
    }

    /**
     * Gets the value of the spanDistance property.
     *
     * @return possible object is {@link Double }
     */
    public Double getSpanDistance() {
        return spanDistance;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Gets the value of the totalDistance property.
     *
     * @return possible object is {@link Double }
     */
    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setEndDate(DateTime value) {
        endDate = value;
    }

    public void setLastReportedTime(DateTime value) {
        lastReportedTime = value;
    }

    /**
     * Sets the value of the spanDistance property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setSpanDistance(Double value) {
        spanDistance = value;
    }

    public void setStartDate(DateTime value) {
        startDate = value;
    }

    /**
     * Sets the value of the totalDistance property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setTotalDistance(Double value) {
        totalDistance = value;
    }

}
