package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * <p>Java class for contributedAsset complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributedAsset", propOrder = {
    "title",
    "assetCategory",
    "assetType",
    "assetSubType",
    "lastKnownLocation",
    "lastModifiedDate"
})
public class ContributedAsset
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // The XML sequence follows propOrder: title, assetCategory, assetType, assetSubType,
    // lastKnownLocation, lastModifiedDate.
    protected String assetCategory;
    protected String assetSubType;
    protected String assetType;
    // A nested location resource that may be null when no location is known to the source.
    protected ContributedAssetLocation lastKnownLocation;
    // JAXB has no built-in mapping for Joda DateTime. The element is declared as an xs:dateTime
    // String, and Adapter1 converts between that String and the DateTime in both directions.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected DateTime lastModifiedDate;
    protected String title;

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
     * Gets the value of the lastKnownLocation property.
     * 
     * @return
     *     possible object is
     *     {@link ContributedAssetLocation }
     *     
     */
    public ContributedAssetLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Gets the value of the lastModifiedDate property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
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

    /**
     * Sets the value of the lastKnownLocation property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link ContributedAssetLocation }
     *     
     */
    public void setLastKnownLocation(ContributedAssetLocation value) {
        this.lastKnownLocation = value;
    }

    /**
     * Sets the value of the lastModifiedDate property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setLastModifiedDate(DateTime value) {
        // Under FIELD access, unmarshalling sets lastModifiedDate directly, so checks placed in
        // this setter would apply only to calls from Java code.
        this.lastModifiedDate = value;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

}
