package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML order is startIndex, endIndex, datum, as set by propOrder rather than by field order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datumRange", propOrder = {
    "startIndex",
    "endIndex",
    "datum"
})
public class DatumRange implements Serializable {

    protected GpsDatum datum;
    // These are primitive ints, so an element missing from the input leaves the index at 0 rather
    // than null. A real 0 cannot be told apart from an absent value.
    protected int endIndex;
    protected int startIndex;

    /**
     * Gets the value of the datum property.
     * 
     * @return
     *     possible object is
     *     {@link GpsDatum }
     *     
     */
    public GpsDatum getDatum() {
        return datum;
    }

    /**
     * Gets the value of the endIndex property.
     * 
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Gets the value of the startIndex property.
     * 
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Sets the value of the datum property.
     * 
     * @param value
     *     allowed object is
     *     {@link GpsDatum }
     *     
     */
    public void setDatum(GpsDatum value) {
        this.datum = value;
    }

    /**
     * Sets the value of the endIndex property.
     * 
     */
    public void setEndIndex(int value) {
        this.endIndex = value;
    }

    /**
     * Sets the value of the startIndex property.
     * 
     */
    public void setStartIndex(int value) {
        this.startIndex = value;
    }

}
