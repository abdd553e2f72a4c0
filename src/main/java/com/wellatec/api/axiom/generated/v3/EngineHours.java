package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * XML order is reading, reportTime, source, pendingReading, independent of field declaration
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "engineHours", propOrder = {
        "reading",
        "reportTime",
        "source",
        "pendingReading"
})
public class EngineHours
        extends Resource {

    private static final long serialVersionUID = 1L;

    // JSON output leaves pendingReading out entirely while it is null. This annotation does not
    // change XML output.
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    protected AbstractMeasurement pendingReading;
    protected AbstractMeasurement reading;
    // Converted by Adapter1 and written as an xs:dateTime string.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime reportTime;
    // Free-form string with no check on allowed values.
    protected String source;

    /**
     * Gets the value of the pendingReading property.
     *
     * @return possible object is {@link AbstractMeasurement }
     */
    public AbstractMeasurement getPendingReading() {
        return pendingReading;
    }

    /**
     * Gets the value of the reading property.
     *
     * @return possible object is {@link AbstractMeasurement }
     */
    public AbstractMeasurement getReading() {
        return reading;
    }

    /**
     * Gets the value of the reportTime property.
     *
     * @return possible object is {@link DateTime }
     */
    public DateTime getReportTime() {
        return reportTime;
    }

    /**
     * Gets the value of the source property.
     *
     * @return possible object is {@link String }
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the pendingReading property.
     *
     * @param value allowed object is {@link AbstractMeasurement }
     */
    public void setPendingReading(AbstractMeasurement value) {
        this.pendingReading = value;
    }

    /**
     * Sets the value of the reading property.
     *
     * @param value allowed object is {@link AbstractMeasurement }
     */
    public void setReading(AbstractMeasurement value) {
        this.reading = value;
    }

    /**
     * Sets the value of the reportTime property.
     *
     * @param value allowed object is {@link DateTime }
     */
    public void setReportTime(DateTime value) {
        this.reportTime = value;
    }

    /**
     * Sets the value of the source property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSource(String value) {
        this.source = value;
    }

}
