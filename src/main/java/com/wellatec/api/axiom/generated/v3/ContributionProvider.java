package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds the fields themselves and bypasses the accessors. propOrder fixes
 * the element order and must name each bound field exactly, so renaming a field without updating
 * this list makes JAXB context creation fail. With no root element annotation, this type marshals
 * only inside another element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributionProvider", propOrder = {
    "marketPlaceName",
    "marketPlaceDescription",
    "marketPlaceLogo",
    "website",
    "currentStatus",
    "internalProvider",
    "contactInfo"
})
public class ContributionProvider
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected String marketPlaceName;
    protected String marketPlaceDescription;
    protected String marketPlaceLogo;
    protected String website;
    // Free-form text. The setter stores any value, including null, without checking it.
    protected String currentStatus;
    // Three states: true, false, or null when the element is absent.
    protected Boolean internalProvider;
    protected ContactInfo contactInfo;

    /**
     * Gets the value of the contactInfo property.
     * 
     * @return
     *     possible object is
     *     {@link ContactInfo }
     */
    public ContactInfo getContactInfo()
	  {
		    return contactInfo;
	  }

    /**
     * Gets the value of the currentStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getCurrentStatus()
	  {
		    return currentStatus;
	  }

    /**
     * Gets the additional description of the market place.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarketPlaceDescription() {
        return marketPlaceDescription;
    }

    /**
     * Gets the location of the market place logo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarketPlaceLogo() {
        return marketPlaceLogo;
    }

    /**
     * Gets the name of the market place.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarketPlaceName()
	  {
		    return marketPlaceName;
	  }

    /**
     * The provider web site.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWebsite()
	  {
		    return website;
	  }

    /**
     * Indicates whether or not this provider is an internal provider.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isInternalProvider() {
        // A Boolean return with an "is" prefix isn't a JavaBeans getter, so introspection-based
        // tools may not see this property. JAXB is unaffected because it binds the field. Unboxing
        // a null result into boolean throws NullPointerException.
        return internalProvider;
    }

    /**
     * Sets the value of the contactInfo property.
     *
     * @param contactInfo
     *     allowed object is
     *     {@link ContactInfo }
     * 
     */
    public void setContactInfo(ContactInfo contactInfo)
	  {
		this.contactInfo = contactInfo;
	  }

    /**
     * Sets the value of the currentStatus property.
     * 
     * @param currentStatus
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrentStatus(String currentStatus)
	  {
		    this.currentStatus = currentStatus;
	  }

    /**
     * Sets the value of the internalProvider property.
     * 
     * @param internalProvider
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setInternalProvider(Boolean internalProvider) {
        this.internalProvider = internalProvider;
    }

    /**
     * Sets the value of the marketPlaceDescription property.
     * 
     * @param marketPlaceDescription
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarketPlaceDescription(String marketPlaceDescription) {
        this.marketPlaceDescription = marketPlaceDescription;
    }

    /**
     * Sets the value of the marketPlaceLogo property.
     * 
     * @param marketPlaceLogo
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarketPlaceLogo(String marketPlaceLogo) {
        this.marketPlaceLogo = marketPlaceLogo;
    }

    /**
     * Sets the value of the marketPlaceName property.
     * 
     * @param marketPlaceName
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarketPlaceName(String marketPlaceName)
	  {
		    this.marketPlaceName = marketPlaceName;
	  }

    /**
     * Sets the value of the website property.
     * 
     * @param website
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWebsite(String website)
	  {
		    this.website = website;
	  }

}
