package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for contact complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contact", propOrder = {
    "contactName",
    "receiversOrganization",
    "invitation"
})
public class Contact
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Declaration order here differs from propOrder. The XML sequence is contactName,
    // receiversOrganization, invitation, and only the propOrder list decides it.
    protected String contactName;
    // The nested objects are marshalled as child elements; either may be null, in which case its
    // element is left out.
    protected Invitation invitation;
    protected Organization receiversOrganization;

    /**
     * Gets the value of the contactName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * Gets the value of the invitation property.
     * 
     * @return
     *     possible object is
     *     {@link Invitation }
     *     
     */
    public Invitation getInvitation() {
        return invitation;
    }

    /**
     * Gets the value of the receiversOrganization property.
     * 
     * @return
     *     possible object is
     *     {@link Organization }
     *     
     */
    public Organization getReceiversOrganization() {
        return receiversOrganization;
    }

    /**
     * Sets the value of the contactName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContactName(String value) {
        this.contactName = value;
    }

    /**
     * Sets the value of the invitation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Invitation }
     *     
     */
    public void setInvitation(Invitation value) {
        this.invitation = value;
    }

    /**
     * Sets the value of the receiversOrganization property.
     * 
     * @param value
     *     allowed object is
     *     {@link Organization }
     *     
     */
    public void setReceiversOrganization(Organization value) {
        this.receiversOrganization = value;
    }

}
