package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Element order follows propOrder. recommissionedTimestamp comes before recommissionedBy, which is
 * the reverse of their field order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decommissionRecord", propOrder = {
    "reasonCode",
    "decommissionedBy",
    "decommissionedTimestamp",
    "recommissionedTimestamp",
    "recommissionedBy"
})
public class DecommissionRecord
    extends Resource
{

    // Changing this value breaks deserialization of instances serialized earlier.
    private final static long serialVersionUID = 1L;
    protected String decommissionedBy;
    // Sent as an xs:dateTime string and converted to a Joda DateTime through Adapter1. It is null
    // when the element is absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime decommissionedTimestamp;
    protected String reasonCode;
    // The recommission fields are independent of the decommission ones. Nothing here requires them
    // to be set together or in time order.
    protected String recommissionedBy;
    // Uses the same string-to-DateTime conversion through Adapter1 as decommissionedTimestamp.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime recommissionedTimestamp;

    /**
     * Returns the value of the decommissionedBy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDecommissionedBy() {
        return decommissionedBy;
    }

    /**
     * Returns the value of the decommissionedTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getDecommissionedTimestamp() {
        return decommissionedTimestamp;
    }

    /**
     * Returns the value of the reasonCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * Returns the value of the recommissionedBy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecommissionedBy() {
        return recommissionedBy;
    }

    /**
     * Returns the value of the recommissionedTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getRecommissionedTimestamp() {
        return recommissionedTimestamp;
    }

    /**
     * Sets value of the decommissionedBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDecommissionedBy(String value) {
        this.decommissionedBy = value;
    }

    /**
     * Sets value of the decommissionedTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setDecommissionedTimestamp(DateTime value) {
        this.decommissionedTimestamp = value;
    }

    /**
     * Sets value of the reasonCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReasonCode(String value) {
        this.reasonCode = value;
    }

    /**
     * Sets value of the recommissionedBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecommissionedBy(String value) {
        this.recommissionedBy = value;
    }

    /**
     * Sets value of the recommissionedTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setRecommissionedTimestamp(DateTime value) {
        this.recommissionedTimestamp = value;
    }

}
