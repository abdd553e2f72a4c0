package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order follows propOrder, so the organization items are written before all, sarId and
 * vin.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dealerAuthorization", propOrder = {
    "organizations",
    "all",
    "sarId",
    "vin"
})
public class DealerAuthorization
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // A boxed Boolean, so an absent element stays null, distinct from false. The getter is named
    // isAll, which does not matter here because binding goes by field.
    protected Boolean all;
    // Each list item is written as its own organization element, with no wrapper element around
    // them.
    @XmlElement(name = "organization")
    protected List<Organization> organizations;
    protected String sarId;
    protected String vin;

    /**
     * Gets the value of the organizations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the organizations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOrganizations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Organization }
     * 
     * 
     */
    public List<Organization> getOrganizations() {
        // Lazy creation means this getter never returns null. An empty list marshals as no
        // organization elements at all.
        if (organizations == null) {
            organizations = new ArrayList<Organization>();
        }
        return this.organizations;
    }

    /**
     * Gets the value of the sarId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSarId() {
        return sarId;
    }

    /**
     * Gets the value of the vin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVin() {
        return vin;
    }

    /**
     * Gets the value of the all property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAll() {
        return all;
    }

    /**
     * Sets the value of the all property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAll(Boolean value) {
        this.all = value;
    }

    /**
     * Sets the value of the sarId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSarId(String value) {
        this.sarId = value;
    }

    /**
     * Sets the value of the vin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVin(String value) {
        this.vin = value;
    }

}
