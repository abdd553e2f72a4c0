/*
 * Base for measurement resources that adds a unit string and a domain id to Resource; both are
 * plain nullable fields with getters and setters.
 */
package com.wellatec.api.axiom.generated.v3;

public abstract class AbstractMeasurement extends Resource {

    private final static long serialVersionUID = 1L;
    protected String unit;
    protected String vrDomainId;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public String getVrDomainId() {
        return vrDomainId;
    }

    public void setVrDomainId(String value) {
        this.vrDomainId = value;
    }

}
