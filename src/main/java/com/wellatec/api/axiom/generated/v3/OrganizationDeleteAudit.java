/*
 * Records an organization deletion: which organization, which client app and when, using plain
 * accessors with no checks.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class OrganizationDeleteAudit
    extends Resource
{

    protected Organization organization;
    protected ClientApp clientApp;
    /**
     * deletedTime is a Joda DateTime with no XML adapter in this class.
     */
    protected DateTime deletedTime;
    private final static long serialVersionUID = 1L;

    public ClientApp getClientApp() {
        return clientApp;
    }

    public DateTime getDeletedTime() {
        return deletedTime;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setClientApp(ClientApp value) {
        this.clientApp = value;
    }

    public void setDeletedTime(DateTime value) {
        this.deletedTime = value;
    }

    public void setOrganization(Organization value) {
        this.organization = value;
    }

}
