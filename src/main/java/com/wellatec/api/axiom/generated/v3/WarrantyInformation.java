package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order follows propOrder: the id comes first, then the key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "warrantyInformation", propOrder = {
    "servicingAccountId",
    "servicingAccountKey"
})
public class WarrantyInformation
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected String servicingAccountId;
    // Boxed Integer, so an absent key stays null rather than reading as 0. Unboxing it without a
    // null check throws.
    protected Integer servicingAccountKey;

    /**
     * Gets the value of the servicingAccountId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServicingAccountId() {
        return servicingAccountId;
    }

    /**
     * Gets the value of the servicingAccountKey property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getServicingAccountKey() {
        // May return null; see the field.
        return servicingAccountKey;
    }

    /**
     * Sets the value of the servicingAccountId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServicingAccountId(String value) {
        this.servicingAccountId = value;
    }

    /**
     * Sets the value of the servicingAccountKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setServicingAccountKey(Integer value) {
        this.servicingAccountKey = value;
    }

}
