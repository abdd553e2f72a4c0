package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in this order: activationKey, then status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wirelessDataServerLicense", propOrder = {
    "activationKey",
    "status"
})
public class WirelessDataServerLicense
    extends License
{

    private final static long serialVersionUID = 1L;
    protected String activationKey;
    // status is a free string with no set of allowed values enforced here.
    protected String status;

    /**
     * Gets the value of the activationKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActivationKey() {
        return activationKey;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the activationKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActivationKey(String value) {
        // Stored as passed, with no format check. Null removes the element from output.
        this.activationKey = value;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

}
