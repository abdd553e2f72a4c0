package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Fields are declared alphabetically, but XML element order follows propOrder: startDate, endDate,
 * unitOfMeasureType, locale, status, requestedDate, completedDate.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "engineHourMachineReport", propOrder = {
    "startDate",
    "endDate",
    "unitOfMeasureType",
    "locale",
    "status",
    "requestedDate",
    "completedDate"
})
public class EngineHourMachineReport
    extends Resource {

    private static final long serialVersionUID = 1L;

    // Each DateTime field is converted by Adapter1 and written as an xs:dateTime string. A null
    // field writes no element.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime completedDate;
    // Nothing here keeps endDate after startDate, so a reversed range is stored as given.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime endDate;
    // locale, status and unitOfMeasureType are unchecked strings; any value, including null, is
    // accepted.
    protected String locale;
    // requestedDate and completedDate are independent. Nothing sets one from the other or from
    // status.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime requestedDate;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime startDate;
    protected String status;
    protected String unitOfMeasureType;

    /**
     * Gets the value of the completedDate property.
     *
     * @return possible object is {@link DateTime }
     */
    public DateTime getCompletedDate() {
        return completedDate;
    }

    /**
     * Gets the value of the endDate property.
     *
     * @return possible object is {@link DateTime }
     */
    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Gets the value of the locale property.
     *
     * @return possible object is {@link String }
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Gets the value of the requestedDate property.
     *
     * @return possible object is {@link DateTime }
     */
    public DateTime getRequestedDate() {
        return requestedDate;
    }

    /**
     * Gets the value of the startDate property.
     *
     * @return possible object is {@link DateTime }
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link String }
     */
    public String getStatus() {
        return status;
    }

    /**
     * Gets the value of the unitOfMeasureType property.
     *
     * @return possible object is {@link String }
     */
    public String getUnitOfMeasureType() {
        return unitOfMeasureType;
    }

    /**
     * Sets the value of the completedDate property.
     *
     * @param value allowed object is {@link DateTime }
     */
    public void setCompletedDate(DateTime value) {
        this.completedDate = value;
    }

    /**
     * Sets the value of the endDate property.
     *
     * @param value allowed object is {@link DateTime }
     */
    public void setEndDate(DateTime value) {
        this.endDate = value;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Sets the value of the requestedDate property.
     *
     * @param value allowed object is {@link DateTime }
     */
    public void setRequestedDate(DateTime value) {
        this.requestedDate = value;
    }

    /**
     * Sets the value of the startDate property.
     *
     * @param value allowed object is {@link DateTime }
     */
    public void setStartDate(DateTime value) {
        this.startDate = value;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Sets the value of the unitOfMeasureType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUnitOfMeasureType(String value) {
        this.unitOfMeasureType = value;
    }

}
