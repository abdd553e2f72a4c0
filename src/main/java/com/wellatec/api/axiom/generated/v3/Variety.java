/*
 * Resource describing a variety: a name, a company name, an archived flag, a reference id, a crop
 * name and a modified time. All of these are nullable and are set through plain setters.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class Variety extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String companyName;
    protected Boolean archived;
    protected String referenceId;
    protected String cropName;
    /**
     * Kept as a plain string, so no parsing or time zone handling happens here.
     */
    protected String modifiedTime;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

    /**
     * This getter and isArchived both read the same field, so either JavaBean convention finds it;
     * both may return null.
     */
    public Boolean getArchived() {
        return archived;
    }

    public Boolean isArchived() {
        return archived;
    }

    public void setArchived(Boolean value) {
        this.archived = value;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String value) {
        this.referenceId = value;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String value) {
        this.cropName = value;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String value) {
        this.modifiedTime = value;
    }

}
