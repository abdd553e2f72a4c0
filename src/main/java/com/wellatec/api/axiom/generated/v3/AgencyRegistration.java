package com.wellatec.api.axiom.generated.v3;

/**
 * Registration of a resource at an agency.
 */
public class AgencyRegistration
    extends Resource
{

    private static final long serialVersionUID = 1L;
    /**
     * The setter keeps the given Agency by reference. Null is accepted and returned as is.
     */
    protected Agency agency;
    /**
     * Stored unchecked; uniqueness per agency is not enforced here.
     */
    protected String registrationId;

    /**
     * agency of a AgencyRegistration.
     * 
     */
    public Agency getAgency() {
        return agency;
    }

    /**
     * registrationId of a AgencyRegistration.
     * 
     */
    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * Sets agency.
     * 
     * @param agency
     *     A agency for the AgencyRegistration.
     * 
     */
    public void setAgency(Agency agency) {
        this.agency = agency;
    }

    /**
     * Sets registrationId.
     * 
     * @param registrationId
     *     A registrationId for the AgencyRegistration.
     * 
     */
    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

}
