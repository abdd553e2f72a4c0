package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for contributedCatalogItem complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributedCatalogItem", propOrder = {
    "assetCategory",
    "assetType",
    "assetSubType",
    "assetIcon"
})
public class ContributedCatalogItem
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Fields are declared alphabetically, but XML order follows propOrder: assetCategory,
    // assetType, assetSubType, assetIcon.
    protected String assetCategory;
    // The icon is a plain String; nothing in this class checks its format or content.
    protected String assetIcon;
    protected String assetSubType;
    protected String assetType;

    /**
     * Gets the value of the assetCategory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssetCategory() {
        return assetCategory;
    }

    /**
     * Gets the value of the assetIcon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssetIcon() {
        return assetIcon;
    }

    /**
     * Gets the value of the assetSubType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssetSubType() {
        return assetSubType;
    }

    /**
     * Gets the value of the assetType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssetType() {
        return assetType;
    }

    /**
     * Sets the value of the assetCategory property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssetCategory(String value) {
        this.assetCategory = value;
    }

    /**
     * Sets the value of the assetIcon property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssetIcon(String value) {
        this.assetIcon = value;
    }

    /**
     * Sets the value of the assetSubType property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssetSubType(String value) {
        this.assetSubType = value;
    }

    /**
     * Sets the value of the assetType property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssetType(String value) {
        this.assetType = value;
    }

}
