/*
 * Carries an organization's identity, account keys, addresses, related records, preferences,
 * status and classification for JAXB field-based binding, with propOrder setting the XML element
 * order. The @XmlSeeAlso entry makes Terminal.OwningOrganization known to any JAXB context built
 * from this class. List getters create an empty list on first read and return the stored list
 * itself, so callers change lists in place. Addresses and partnerships are filled only that way,
 * while admins and linkedCustomers can also be replaced whole. Other accessors store and return
 * values unchecked.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "organization",
    propOrder = {
        "name",
        "legalName",
        "type",
        "addresses",
        "accountId",
        "partnerships",
        "member",
        "organizationPreferences",
        "accountKey",
        "farms",
        "status",
        "organizationController",
        "internal",
        "linkedCustomers",
        "admins",
        "classification",
        "region",
        "onboardCheck",
        "contractAgreements"
    }
)
@XmlSeeAlso({
    Terminal.OwningOrganization.class
})
public class Organization
    extends Resource
{

    protected String name;
    protected String legalName;
    protected String type;
    // Address and partnership entries repeat under the singular element names with no wrapper
    // element. linkedCustomers and admins repeat under their field names instead.
    @XmlElement(name = "address")
    protected List<Address> addresses;
    protected String accountId;
    @XmlElement(name = "partnership")
    protected List<Partnership> partnerships;
    // member is a primitive boolean, so it is false unless set and, unlike internal, can never be
    // null.
    protected boolean member;
    protected OrganizationPreferences organizationPreferences;
    protected String accountKey;
    protected Farms farms;
    protected String status;
    protected OrganizationController organizationController;
    // internal is a Boolean, so null means not set and is different from false.
    protected Boolean internal;
    protected List<LinkedCustomer> linkedCustomers;
    protected List<String> admins;
    protected OrganizationClassification classification;
    protected Integer region;
    protected OnboardCheck onboardCheck;
    protected ContractAgreements contractAgreements;
    private final static long serialVersionUID = 1L;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountKey() {
        return accountKey;
    }

    // Creates and keeps an empty list if none exists. Adding to this returned list is how
    // addresses get filled.
    public List<Address> getAddresses() {
        if (addresses == null) {
            addresses = new ArrayList<Address>();
        }
        return this.addresses;
    }

    // Returns the stored list and builds one if it is null. setAdmins(null) resets it, so the next
    // read creates an empty list.
    public List<String> getAdmins() {
        if (admins == null) {
            admins = new ArrayList<String>();
        }
        return this.admins;
    }

    public OrganizationClassification getClassification() {
        return classification;
    }

    public ContractAgreements getContractAgreements() {
        return contractAgreements;
    }

    public Farms getFarms() {
        return farms;
    }

    public Boolean getInternal() {
        return internal;
    }

    public String getLegalName() {
        return legalName;
    }

    public List<LinkedCustomer> getLinkedCustomers() {
        if (linkedCustomers == null) {
            linkedCustomers = new ArrayList<LinkedCustomer>();
        }
        return this.linkedCustomers;
    }

    public String getName() {
        return name;
    }

    public OnboardCheck getOnboardCheck() {
        return onboardCheck;
    }

    public OrganizationController getOrganizationController() {
        return organizationController;
    }

    public OrganizationPreferences getOrganizationPreferences() {
        return organizationPreferences;
    }

    // Although marked deprecated, partnerships stays in propOrder, so it is still read from and
    // written to XML.
    @Deprecated
    public List<Partnership> getPartnerships() {
        if (partnerships == null) {
            partnerships = new ArrayList<Partnership>();
        }
        return this.partnerships;
    }

    public Integer getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    // Uses the is prefix because member is a primitive boolean.
    public boolean isMember() {
        return member;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

    public void setAccountKey(String value) {
        this.accountKey = value;
    }

    // Stores the list reference it is given, so later getAdmins calls return that same list
    // object.
    public void setAdmins(List<String> value) {
        this.admins = value;
    }

    public void setClassification(OrganizationClassification value) {
        this.classification = value;
    }

    public void setContractAgreements(ContractAgreements value) {
        this.contractAgreements = value;
    }

    public void setFarms(Farms value) {
        this.farms = value;
    }

    public void setInternal(Boolean value) {
        this.internal = value;
    }

    public void setLegalName(String value) {
        this.legalName = value;
    }

    public void setLinkedCustomers(List<LinkedCustomer> value) {
        this.linkedCustomers = value;
    }

    public void setMember(boolean value) {
        this.member = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOnboardCheck(OnboardCheck value) {
        this.onboardCheck = value;
    }

    public void setOrganizationController(OrganizationController value) {
        this.organizationController = value;
    }

    public void setOrganizationPreferences(OrganizationPreferences value) {
        this.organizationPreferences = value;
    }

    public void setRegion(Integer value) {
        this.region = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setType(String value) {
        this.type = value;
    }

}
