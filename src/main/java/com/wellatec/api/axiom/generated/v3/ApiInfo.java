package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain bean with no JAXB annotations in this file. Each list getter creates its list on first
 * call, so it never returns null. mediaTypes and methods have no setter and can only be filled
 * through their getters.
 */
public class ApiInfo
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected String description;
    protected List<String> mediaTypes;
    protected List<String> methods;
    protected List<String> optionalActivities;
    protected String otherRules;
    protected String owner;
    protected List<String> permissions;
    protected List<String> requiredActivities;
    /**
     * uri and description are free strings; nothing here checks uri syntax.
     */
    protected String uri;
    protected List<String> uriSecurity;

    /**
     * description of the api.
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * mediaTypes of the api.
     * Gets the value of the mediaTypes property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mediaTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMediaTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMediaTypes() {
        if (mediaTypes == null) {
            mediaTypes = new ArrayList<String>();
        }
        return this.mediaTypes;
    }

    /**
     * methods of the api.
     * Gets the value of the methods property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the methods property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMethods().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMethods() {
        // Entries are free strings; duplicates and letter case are kept as given.
        if (methods == null) {
            methods = new ArrayList<String>();
        }
        return this.methods;
    }

    /**
     * optionalActivities of the api.
     * Gets the value of the optionalActivities property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptionalActivities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOptionalActivities() {
        // A setter may have stored null here; this check then replaces it with a fresh empty list
        // that is no longer shared with any caller.
        if (optionalActivities == null) {
            optionalActivities = new ArrayList<String>();
        }
        return this.optionalActivities;
    }

    /**
     * otherRules of the api.
     * 
     */
    public String getOtherRules() {
        return otherRules;
    }

    /**
     * owner of the api.
     * 
     */
    public String getOwner() {
        return owner;
    }

    /**
     * permissions of the api.
     * Gets the value of the permissions property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPermissions() {
        // Order and duplicates are kept; nothing here deduplicates permissions.
        if (permissions == null) {
            permissions = new ArrayList<String>();
        }
        return this.permissions;
    }

    /**
     * requiredActivities of the api.
     * Gets the value of the requiredActivities property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRequiredActivities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getRequiredActivities() {
        // requiredActivities and optionalActivities are separate lists, so an activity may appear
        // in both.
        if (requiredActivities == null) {
            requiredActivities = new ArrayList<String>();
        }
        return this.requiredActivities;
    }

    /**
     * uri of the api.
     * 
     */
    public String getUri() {
        return uri;
    }

    /**
     * uriSecurity of the api.
     * Gets the value of the uriSecurity property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUriSecurity().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUriSecurity() {
        if (uriSecurity == null) {
            uriSecurity = new ArrayList<String>();
        }
        return this.uriSecurity;
    }

    /**
     * Sets description.
     * 
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets optionalActivities.
     * 
     */
    public void setOptionalActivities(List<String> optionalActivities) {
        // Stores the caller's list itself, not a copy, so later changes on either side show in
        // both. Null is accepted and becomes an empty list on the next get.
        this.optionalActivities = optionalActivities;
    }

    /**
     * Sets otherRules.
     * 
     */
    public void setOtherRules(String otherRules) {
        this.otherRules = otherRules;
    }

    /**
     * Sets owner.
     * 
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Sets permissions.
     * 
     */
    public void setPermissions(List<String> permissions) {
        // Same by-reference storage as setOptionalActivities. If an unmodifiable list is passed,
        // later add calls through getPermissions throw UnsupportedOperationException.
        this.permissions = permissions;
    }

    /**
     * Sets requiredActivities.
     * 
     */
    public void setRequiredActivities(List<String> requiredActivities) {
        // Stores the given list by reference. Null becomes an empty list on the next get.
        this.requiredActivities = requiredActivities;
    }

    /**
     * Sets uri.
     * 
     * @param uri
     *     A uri of an ApiInfo
     * 
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Sets uriSecurity.
     * 
     */
    public void setUriSecurity(List<String> uriSecurity) {
        // Stores the given list by reference. Null becomes an empty list on the next
        // getUriSecurity call.
        this.uriSecurity = uriSecurity;
    }

}
