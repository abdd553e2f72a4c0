package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class ContributedAssetLocationPage
    extends Resource
{

    private final static long serialVersionUID = 1L;
    /**
     * No JAXB annotations are declared here. Breadcrumbs can only be changed through the live list
     * from getBreadcrumbs, since there is no setter.
     */
    protected List<ContributedAssetLocation> breadcrumbs;
    /**
     * Carried as an opaque String; this class neither builds nor checks it.
     */
    protected String pageKey;

    /**
     * Gets the value of the breadcrumbs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the breadcrumbs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBreadcrumbs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContributedAssetLocation }
     * 
     * 
     */
    public List<ContributedAssetLocation> getBreadcrumbs() {
        // Lazily created, so an unfilled page reports an empty list rather than null.
        if (breadcrumbs == null) {
            breadcrumbs = new ArrayList<ContributedAssetLocation>();
        }
        return this.breadcrumbs;
    }

    /**
     * Gets the value of the pageKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPageKey() {
        return pageKey;
    }

    /**
     * Sets the value of the pageKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPageKey(String value) {
        this.pageKey = value;
    }

}
