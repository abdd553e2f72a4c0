package com.wellatec.api.axiom.generated.v3;

public class DefinedType extends Resource {

    private final static long serialVersionUID = 1L;
    protected String instanceDomainId;

    public String getInstanceDomainId() {
        return instanceDomainId;
    }

    public void setInstanceDomainId(String value) {
        this.instanceDomainId = value;
    }

}
