/*
 * Describes a fertilizer product by name, type, category, company, material classification and
 * reference id. It also has three boxed Boolean flags for archived, carrier and restricted use.
 * Every property is a plain field, read and written directly with no checks.
 */
package com.wellatec.api.axiom.generated.v3;

public class Fertilizer extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Boolean archived;
    protected String type;
    protected String category;
    protected String companyName;
    protected String materialClassification;
    /**
     * Like archived, carrier and restrictedUse are boxed, so null means the flag was never set.
     * Testing one of them directly in an if condition unboxes it and throws NullPointerException
     * when it is null.
     */
    protected Boolean carrier;
    /**
     * An opaque identifier string. Nothing here checks its format or uniqueness.
     */
    protected String referenceId;
    protected Boolean restrictedUse;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean value) {
        this.archived = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

    public String getMaterialClassification() {
        return materialClassification;
    }

    public void setMaterialClassification(String value) {
        this.materialClassification = value;
    }

    public Boolean getCarrier() {
        return carrier;
    }

    public void setCarrier(Boolean value) {
        this.carrier = value;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String value) {
        this.referenceId = value;
    }

    public Boolean getRestrictedUse() {
        return restrictedUse;
    }

    public void setRestrictedUse(Boolean value) {
        this.restrictedUse = value;
    }

}
