/*
 * A Resource subtype carrying two string domain identifiers, each reached through a plain getter
 * and setter that store any value, null included, without checks.
 */
package com.wellatec.api.axiom.generated.v3;

public class dtOperationClass extends Resource {

    private static final long serialVersionUID = 1L;

    private String dtrDomainId;

    private String dtiDomainId;

    public String getDtrDomainId() {
        return dtrDomainId;
    }

    public void setDtrDomainId(String dtrDomainId) {
        this.dtrDomainId = dtrDomainId;
    }

    public String getDtiDomainId() {
        return dtiDomainId;
    }

    public void setDtiDomainId(String dtiDomainId) {
        this.dtiDomainId = dtiDomainId;
    }


}
