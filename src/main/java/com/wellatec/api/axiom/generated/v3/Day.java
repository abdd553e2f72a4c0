package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * XML order is date, current, priorYear, fiveYearAvg. The three ValueUnits fields are independent,
 * and each stays null when its element is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "day", propOrder = {
    "date",
    "current",
    "priorYear",
    "fiveYearAvg"
})
public class Day
    implements Serializable
{

    // Changing this value makes previously serialized Day instances fail to deserialize.
    private final static long serialVersionUID = 1L;
    protected ValueUnits current;
    // Travels as an xs:dateTime string and is converted to a Joda DateTime by Adapter1. It is null
    // when the element is absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime date;
    protected ValueUnits fiveYearAvg;
    protected ValueUnits priorYear;

    /**
     * Gets the value of the current property.
     * 
     * @return
     *     possible object is
     *     {@link ValueUnits }
     *     
     */
    public ValueUnits getCurrent() {
        return current;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getDate() {
        return date;
    }

    /**
     * Gets the value of the fiveYearAvg property.
     * 
     * @return
     *     possible object is
     *     {@link ValueUnits }
     *     
     */
    public ValueUnits getFiveYearAvg() {
        return fiveYearAvg;
    }

    /**
     * Gets the value of the priorYear property.
     * 
     * @return
     *     possible object is
     *     {@link ValueUnits }
     *     
     */
    public ValueUnits getPriorYear() {
        return priorYear;
    }

    /**
     * Sets the value of the current property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueUnits }
     *     
     */
    public void setCurrent(ValueUnits value) {
        this.current = value;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setDate(DateTime value) {
        this.date = value;
    }

    /**
     * Sets the value of the fiveYearAvg property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueUnits }
     *     
     */
    public void setFiveYearAvg(ValueUnits value) {
        this.fiveYearAvg = value;
    }

    /**
     * Sets the value of the priorYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueUnits }
     *     
     */
    public void setPriorYear(ValueUnits value) {
        this.priorYear = value;
    }

}
