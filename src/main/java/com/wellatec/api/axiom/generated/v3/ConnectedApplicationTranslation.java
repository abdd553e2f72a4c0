package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds the texts of a connected application for one language, identified by languageCode. It
 * implements Serializable directly, so the fixed id below always applies.
 */
public class ConnectedApplicationTranslation
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    private List<ContactDetail> contactDetails;
    private List<String> contributionDescriptions;
    private String description;
    private String languageCode;
    private String longDescription;
    private String name;

    /**
     * Gets the value of the contactDetails property, creating an empty list if none is set.
     * 
     * @return
     *     possible object is
     *     List of ContactDetail
     */
    public List<ContactDetail> getContactDetails() {
        if (contactDetails == null) {
            // Lazy empty list, created once and then returned live on later calls.
            contactDetails = new ArrayList<>();
        }
        return this.contactDetails;
    }

    /**
     * Gets the value of the contributionDescriptions property, creating an empty list if none is set.
     * 
     * @return List of Strings
     */
    public List<String> getContributionDescriptions() {
        if (contributionDescriptions == null) {
            // Lazy empty list, created once and then returned live on later calls.
            contributionDescriptions = new ArrayList<>();
        }
        return this.contributionDescriptions;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the value of the languageCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Gets the value of the longDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the contactDetails property.
     * 
     * @param
     *     value
     *     allowed object is
     *     List of ContactDetail
     *     
     */
    public void setContactDetails(List<ContactDetail> value) {
        this.contactDetails = value;
    }

    /**
     * Sets the value of the contributionDescriptions property.
     * 
     * @param
     *     value
     *     allowed object is
     *     List of String
     *     
     */
    public void setContributionDescriptions(List<String> value) {
        this.contributionDescriptions = value;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Sets the value of the languageCode property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLanguageCode(String value) {
        this.languageCode = value;
    }

    /**
     * Sets the value of the longDescription property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongDescription(String value) {
        this.longDescription = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

	@Override
	public String toString() {
		// This goes through the list getters, so printing an instance with unset lists stores
		// empty lists in both fields as a side effect. Null scalar fields print as 'null' inside
		// the quotes.
		return new StringBuilder()
			.append("ConnectedApplicationTranslation")
			.append(" {")
			.append(" languageCode = '" + languageCode + "'")
			.append(" name = '" + name + "'")
			.append(" description = '" + description + "'")
			.append(" longDescription = '" + longDescription + "'") 
			.append(" contributionDescriptions = [" + getContributionDescriptions().stream().collect(Collectors.joining("], [") ) + "]")
			.append(" contactDetails = [" + getContactDetails().stream().map(ContactDetail::toString).collect(Collectors.joining("], [") ) + "]}")
			.toString();
	}

}
