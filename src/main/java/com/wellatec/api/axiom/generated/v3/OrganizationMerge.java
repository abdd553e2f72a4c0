/*
 * Pairs a source and a target organization with two users, a timestamp and a comment, bound by
 * JAXB field access. Elements are written in propOrder order, which starts with
 * targetOrganization.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "organizationMerge",
    propOrder = {
        "targetOrganization",
        "sourceOrganization",
        "dealerUserId",
        "gscUserId",
        "timestamp",
        "comment"
    }
)
public class OrganizationMerge
    extends Resource
{

    protected Organization targetOrganization;
    protected Organization sourceOrganization;
    // dealerUserId and gscUserId hold whole User objects, not ids, so each binds as a nested user
    // element.
    protected User dealerUserId;
    protected User gscUserId;
    // timestamp is written as a string of schema type dateTime, and Adapter1 converts it to and
    // from Joda DateTime, as with the date fields of other resources here.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime timestamp;
    protected String comment;
    private final static long serialVersionUID = 1L;

    public String getComment() {
        return comment;
    }

    public User getDealerUserId() {
        return dealerUserId;
    }

    public User getGscUserId() {
        return gscUserId;
    }

    public Organization getSourceOrganization() {
        return sourceOrganization;
    }

    public Organization getTargetOrganization() {
        return targetOrganization;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public void setDealerUserId(User value) {
        this.dealerUserId = value;
    }

    public void setGscUserId(User value) {
        this.gscUserId = value;
    }

    public void setSourceOrganization(Organization value) {
        this.sourceOrganization = value;
    }

    public void setTargetOrganization(Organization value) {
        this.targetOrganization = value;
    }

    public void setTimestamp(DateTime value) {
        this.timestamp = value;
    }

}
