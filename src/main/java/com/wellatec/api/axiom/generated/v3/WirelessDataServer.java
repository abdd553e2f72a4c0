package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes hardwareRevision before encryptionKey, the reverse of the field declarations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wirelessDataServer", propOrder = {
    "hardwareRevision",
    "encryptionKey"
})
public class WirelessDataServer
    extends Terminal
{

    private final static long serialVersionUID = 1L;
    // Held as a plain String. As a non-transient field under field access, it is written to XML
    // whenever it is non-null.
    protected String encryptionKey;
    protected Version hardwareRevision;

    /**
     * Gets the value of the encryptionKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Gets the value of the hardwareRevision property.
     * 
     * @return
     *     possible object is
     *     {@link Version }
     *     
     */
    public Version getHardwareRevision() {
        return hardwareRevision;
    }

    /**
     * Sets the value of the encryptionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEncryptionKey(String value) {
        // Stored as passed. Null removes the element from marshalled output.
        this.encryptionKey = value;
    }

    /**
     * Sets the value of the hardwareRevision property.
     * 
     * @param value
     *     allowed object is
     *     {@link Version }
     *     
     */
    public void setHardwareRevision(Version value) {
        this.hardwareRevision = value;
    }

}
