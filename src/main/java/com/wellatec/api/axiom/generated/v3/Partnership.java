/*
 * Carries one partnership record for JAXB binding: status, permissions, staff assignments, dealer
 * details and the two organizations involved, on top of what Resource holds. Accessors only read
 * or write their fields. Every object-typed field may be null, including the Boolean flags, so
 * callers must tell null apart from false.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds the private fields as well as the protected ones, so all thirteen
 * listed names take part. The XML order follows propOrder, not the field order below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "partnership", propOrder = {
    "status",
    "permissions",
    "staffAssignments",
    "extendedPartnerships",
    "isPrimaryDealer",
    "resourceShareTypeCode",
    "dealerAccountId",
    "dealerAddress",
    "dealerPhoneNumber",
    "dealerWebsiteUrl",
    "dealer",
    "organization",
    "partnerOrganization"
})
public class Partnership
    extends Resource
{

    private static final long serialVersionUID = 1L;
    private Dealer dealer;
    protected String dealerAccountId;
    private Address dealerAddress;
    private String dealerPhoneNumber;
    private String dealerWebsiteUrl;
    // Boxed Boolean, so an absent value stays null rather than defaulting to false;
    // isPrimaryDealer works the same way.
    protected Boolean extendedPartnerships;
    protected Boolean isPrimaryDealer;
    private Organization organization;
    private Organization partnerOrganization;
    protected Permissions permissions;
    protected String resourceShareTypeCode;
    // Created lazily by getStaffAssignments and never replaced, since it has no setter.
    protected List<String> staffAssignments;
    protected String status;

    public Dealer getDealer() {
        return dealer;
    }

    public String getDealerAccountId() {
        return dealerAccountId;
    }

    public Address getDealerAddress() {
        return dealerAddress;
    }

    public String getDealerPhoneNumber() {
        return dealerPhoneNumber;
    }

    public String getDealerWebsiteUrl() {
        return dealerWebsiteUrl;
    }

    public Boolean getExtendedPartnerships() {
        return extendedPartnerships;
    }

    // Returns the boxed value as stored, so a null check is needed before unboxing it.
    public Boolean getIsPrimaryDealer() {
        return isPrimaryDealer;
    }

    public Organization getOrganization() {
        return organization;
    }

    public Organization getPartnerOrganization() {
        return partnerOrganization;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public String getResourceShareTypeCode() {
        return resourceShareTypeCode;
    }

    // Creates an empty list on the first call and returns the same live instance afterwards, so
    // changes made to it show up when the object is marshalled.
    public List<String> getStaffAssignments() {
        if (staffAssignments == null) {
            staffAssignments = new ArrayList<String>();
        }
        return this.staffAssignments;
    }

    public String getStatus() {
        return status;
    }

    public void setDealer(Dealer value) {
        this.dealer = value;
    }

    public void setDealerAccountId(String value) {
        this.dealerAccountId = value;
    }

    public void setDealerAddress(Address value) {
        this.dealerAddress = value;
    }

    public void setDealerPhoneNumber(String value) {
        this.dealerPhoneNumber = value;
    }

    public void setDealerWebsiteUrl(String value) {
        this.dealerWebsiteUrl = value;
    }

    public void setExtendedPartnerships(Boolean value) {
        this.extendedPartnerships = value;
    }

    public void setIsPrimaryDealer(Boolean value) {
        this.isPrimaryDealer = value;
    }

    public void setOrganization(Organization value) {
        this.organization = value;
    }

    public void setPartnerOrganization(Organization value) {
        this.partnerOrganization = value;
    }

    public void setPermissions(Permissions value) {
        this.permissions = value;
    }

    public void setResourceShareTypeCode(String value) {
        this.resourceShareTypeCode = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
