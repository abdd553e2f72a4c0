package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the field directly. With no root element annotation, this type marshals only inside
 * another element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cropSystem", propOrder = {
    "nameLookupKey"
})
public class CropSystem
    extends Resource
{

    private final static long serialVersionUID = 1L;

    /**
     * Lookup key for the name of the crop system.
     * 
     */
    protected String nameLookupKey;

    /**
     * Gets the value of the nameLookupKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameLookupKey() {
        // Only the key is stored. Nothing in this class resolves it to a display name.
        return nameLookupKey;
    }

    /**
     * Sets the value of the nameLookupKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameLookupKey(String value) {
        this.nameLookupKey = value;
    }

}
