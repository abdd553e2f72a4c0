/*
 * Carries two string identifiers, an instance domain id and a representation domain id. Plain
 * accessors store and return them unchanged, with no validation or null handling.
 */
package com.wellatec.api.axiom.generated.v3;

public class DefinedType extends Resource {

    private final static long serialVersionUID = 1L;
    protected String instanceDomainId;
    protected String representationDomainId;

    public String getInstanceDomainId() {
        return instanceDomainId;
    }

    public void setInstanceDomainId(String value) {
        this.instanceDomainId = value;
    }

    public String getRepresentationDomainId() {
        return representationDomainId;
    }

    public void setRepresentationDomainId(String value) {
        this.representationDomainId = value;
    }

}
