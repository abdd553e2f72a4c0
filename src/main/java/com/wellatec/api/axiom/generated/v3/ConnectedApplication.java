package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A connected application resource holding its identity, owning company, descriptive texts,
 * integration endpoints and listing flags, on top of whatever Resource carries. Unlike the
 * annotated types beside it, it declares no JAXB access type or property order of its own.
 */
public class ConnectedApplication
    extends Resource
{

    /**
     * Java serialization uses this fixed id only if Resource is Serializable. Keeping it at 1 lets
     * compatible field changes still read old data: added fields come back null and removed ones
     * are skipped.
     */
    private final static long serialVersionUID = 1L;
    private String applicationType;
    /**
     * archived and isArchived are two independent fields with their own accessors. Setting one
     * never changes the other, so a reader has to check whichever one the source actually filled.
     */
    private Boolean archived;
    private String businessActivity;
    /**
     * List fields start as null. Each list getter replaces null with an empty ArrayList, so
     * callers never see null from a getter, though the field itself may still be null.
     */
    private List<String> categories;
    private String clientKey;
    private String companyId;
    private String companyName;
    private List<ContactDetail> contactDetails;
    private List<String> contributionDescriptions;
    private List<Country> countries;
    /**
     * Timestamps use Joda-Time DateTime, not java.time, so code that converts them must go through
     * Joda-Time.
     */
    private DateTime createdTime;
    private String description;
    private String integrationBaseUrl;
    private String integrationCallbackURL;
    private String integrationId;
    private String integrationType;
    private Boolean isArchived;
    /**
     * The accessors for this field are getInternalTenant and setInternalTenant without the "Is".
     * JavaBeans tooling therefore sees a property named internalTenant, while isArchived is
     * exposed as isArchived.
     */
    private Boolean isInternalTenant;
    private List<Language> languages;
    private DateTime lastModifiedTime;
    private String logo;
    private String longDescription;
    private String name;
    private String ownerEmail;
    private String pricingInfo;
    private List<String> redirectUris;
    private String secret;
    private Boolean showToCustomers;
    private String status;
    private String url;

    /**
     * Gets the value of the applicationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationType() {
        return applicationType;
    }

    /**
     * Gets the value of the archived property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getArchived() {
        return archived;
    }

    /**
     * Gets the value of the businessActivity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusinessActivity() {
        return businessActivity;
    }

    /**
     * Gets the value of the categories property, creating an empty list if none is set.
     * 
     * @return
     *     possible object is
     *     {@link List<String> }
     *     
     */
    public List<String> getCategories() {
        // The first call on an unset list stores a new empty list in the field. Anything added
        // through the returned list stays on this object.
        if (categories == null) {
            categories = new ArrayList<String>();
        }
        // This returns the live list, not a copy, so removals and additions by the caller change
        // this object.
        return this.categories;
    }

    /**
     * Gets the value of the clientKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientKey() {
        return clientKey;
    }

    /**
     * Gets the value of the companyId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompanyId() {
        return companyId;
    }

    /**
     * Gets the value of the companyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Gets the value of the contactDetails property, creating an empty list if none is set.
     * 
     * @return
     *     possible object is
     *     List of ContactDetail
     *      
     */
    public List<ContactDetail> getContactDetails() {
        // Same lazy rule as categories: a null field becomes an empty list that is kept, not a
        // fresh list on each call.
        if (contactDetails == null) {
            contactDetails = new ArrayList<ContactDetail>();
        }
        return this.contactDetails;
    }

    /**
     * Gets the value of the contributionDescriptions property, creating an empty list if none is set.
     * 
     * @return List of Strings
     *     
     */
    public List<String> getContributionDescriptions() {
        // Created on first access, so an instance that was never read or set reports an empty list
        // rather than null.
        if (contributionDescriptions == null) {
            contributionDescriptions = new ArrayList<String>();
        }
        return this.contributionDescriptions;
    }

    /**
     * Gets the value of the countries property, creating an empty list if none is set.
     * 
     * @return List of Country
     *     
     */
    public List<Country> getCountries() {
        // The returned list is the stored one, so edits through it persist.
        if (countries == null) {
            countries = new ArrayList<Country>();
        }
        return this.countries;
    }

    /**
     * Gets the value of the createdTime property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getCreatedTime() {
        return createdTime;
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
     * Gets the value of the integrationBaseUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntegrationBaseUrl() {
        return integrationBaseUrl;
    }

    /**
     * Gets the value of the integrationCallbackURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntegrationCallbackURL() {
        return integrationCallbackURL;
    }

    /**
     * Gets the value of the integrationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntegrationId() {
        return integrationId;
    }

    /**
     * Gets the value of the integrationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIntegrationType() {
        return integrationType;
    }

    /**
     * Gets the value of the isInternalTenant property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getInternalTenant() {
        // Unlike getIsArchived, this getter drops the "Is" prefix, so property-name based mapping
        // sees internalTenant here.
        return isInternalTenant;
    }

    /**
     * Gets the value of the isArchived property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getIsArchived() {
        return isArchived;
    }

    /**
     * Gets the value of the languages property, creating an empty list if none is set.
     * 
     * @return List of Language
     *     
     */
    public List<Language> getLanguages() {
        // Lazily created and then reused on later calls.
        if (languages == null) {
            languages = new ArrayList<Language>();
        }
        return this.languages;
    }

    /**
     * Gets the value of the lastModifiedTime property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getLastModifiedTime() {
        return lastModifiedTime;
    }

    /**
     * Gets the value of the logo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogo() {
        return logo;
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
     * Gets the value of the ownerEmail property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwnerEmail() {
        return ownerEmail;
    }

    /**
     * Gets the value of the pricingInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPricingInfo() {
        return pricingInfo;
    }

    /**
     * Gets the value of the redirectUris property, creating an empty list if none is set.
     * 
     * @return List of Strings
     *     
     */
    public List<String> getRedirectUris() {
        // Lazily created and then reused on later calls; the redirect URIs are plain Strings with
        // no format check here.
        if (redirectUris == null) {
            redirectUris = new ArrayList<String>();
        }
        return this.redirectUris;
    }

    /**
     * Gets the value of the secret property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecret() {
        return secret;
    }

    /**
     * Gets the value of the showToCustomers property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getShowToCustomers() {
        return showToCustomers;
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
     * Gets the value of the url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the applicationType property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationType(String value) {
        this.applicationType = value;
    }

    /**
     * Sets the value of the archived property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setArchived(Boolean value) {
        this.archived = value;
    }

    /**
     * Sets the value of the businessActivity property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusinessActivity(String value) {
        this.businessActivity = value;
    }

    /**
     * Sets the value of the categories property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link List<String> }
     *     
     */
    public void setCategories(List<String> value) {
        // This stores the caller's list reference without copying it, so later changes the caller
        // makes show through getCategories. Passing null makes the next get create a new empty
        // list.
        this.categories = value;
    }

    /**
     * Sets the value of the clientKey property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientKey(String value) {
        this.clientKey = value;
    }

    /**
     * Sets the value of the companyId property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompanyId(String value) {
        this.companyId = value;
    }

    /**
     * Sets the value of the companyName property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompanyName(String value) {
        this.companyName = value;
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
        // This stores the reference as given. A null resets the field, and the next
        // getContactDetails returns a new empty list.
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
        // The reference is kept as passed, and null falls back to a lazily created empty list.
        this.contributionDescriptions = value;
    }

    /**
     * Sets the value of the countries property.
     * 
     * @param
     *     value
     *     allowed object is
     *     List of {@link Country }
     *     
     */
    public void setCountries(List<Country> value) {
        // The reference is kept as passed, and null falls back to a lazily created empty list.
        this.countries = value;
    }

    /**
     * Sets the value of the createdTime property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setCreatedTime(DateTime value) {
        this.createdTime = value;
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
     * Sets the value of the integrationBaseUrl property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntegrationBaseUrl(String value) {
        this.integrationBaseUrl = value;
    }

    /**
     * Sets the value of the integrationCallbackURL property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntegrationCallbackURL(String value) {
        this.integrationCallbackURL = value;
    }

    /**
     * Sets the value of the integrationId property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntegrationId(String value) {
        this.integrationId = value;
    }

    /**
     * Sets the value of the integrationType property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIntegrationType(String value) {
        this.integrationType = value;
    }

    /**
     * Sets the value of the isInternalTenant property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setInternalTenant(Boolean value) {
        // This writes isInternalTenant even though the setter name lacks the "Is".
        this.isInternalTenant = value;
    }

    /**
     * Sets the value of the isArchived property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsArchived(Boolean value) {
        // This updates only isArchived; the separate archived field is untouched.
        this.isArchived = value;
    }

    /**
     * Sets the value of the languages property.
     * 
     * @param
     *     value
     *     allowed object is
     *     List of {@link Language }
     *     
     */
    public void setLanguages(List<Language> value) {
        // The reference is kept as passed, and null falls back to a lazily created empty list.
        this.languages = value;
    }

    /**
     * Sets the value of the lastModifiedTime property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setLastModifiedTime(DateTime value) {
        this.lastModifiedTime = value;
    }

    /**
     * Sets the value of the logo property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogo(String value) {
        this.logo = value;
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

    /**
     * Sets the value of the ownerEmail property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwnerEmail(String value) {
        this.ownerEmail = value;
    }

    /**
     * Sets the value of the pricingInfo property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPricingInfo(String value) {
        this.pricingInfo = value;
    }

    /**
     * Sets the value of the redirectUris property.
     * 
     * @param
     *     value
     *     allowed object is
     *     List of String
     *     
     */
    public void setRedirectUris(List<String> value) {
        // The reference is kept as passed, and null falls back to a lazily created empty list.
        this.redirectUris = value;
    }

    /**
     * Sets the value of the secret property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecret(String value) {
        this.secret = value;
    }

    /**
     * Sets the value of the showToCustomers property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowToCustomers(Boolean value) {
        this.showToCustomers = value;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrl(String value) {
        this.url = value;
    }

}
