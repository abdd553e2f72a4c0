/*
 * Describes a setup-file event as a plain bean: the file name, display type, status and creation
 * time, counts of each kind of item the file contained, and lists of errors and warnings. Unlike
 * the neighbouring types it carries no JAXB annotations and no serialVersionUID of its own, and
 * its fields are private. Every count is a boxed Integer, so null stands for a count that was
 * never set, which is distinct from zero.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SetupFileEvent extends Resource {

    /**
     * Counts default to null, so unboxing one, for example in a sum across all counts, throws a
     * NullPointerException unless each is checked first.
     */
    private Integer autoPathCount;
    private Integer boundaryCount;
    /**
     * Held as a Joda DateTime with no adapter annotation here, unlike the dateTime fields of the
     * annotated types such as ServiceInterval and SetupFileRequest.
     */
    private DateTime createdTime;
    private String displayType;
    /**
     * Errors and warnings start as null lists and are created on the first get.
     */
    private List<Error> errors;
    private String eventStatus;
    private Integer fieldCount;
    private String fileName;
    private Integer zalleVioCount;
    private Integer flagCount;
    private Integer guidanceCount;
    private Integer implementCount;
    private Integer machineCount;
    private Integer operatorCount;
    private Integer productCount;
    private Integer settingsConfigurationFilesCount;
    private Integer lorneTroCount;
    private Integer varietyLocatorCount;
    private List<Warning> warnings;

    public Integer getAutoPathCount() {
        return autoPathCount;
    }

    public Integer getBoundaryCount() {
        return boundaryCount;
    }

    public DateTime getCreatedTime() {
        return createdTime;
    }

    public String getDisplayType() {
        return displayType;
    }

    /**
     * Creates an empty list on first call so callers can add to the result without a null check;
     * the list returned is the one this object holds.
     */
    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return errors;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public Integer getFieldCount() {
        return fieldCount;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getZalleVioCount() {
        return zalleVioCount;
    }

    public Integer getFlagCount() {
        return flagCount;
    }

    public Integer getGuidanceCount() {
        return guidanceCount;
    }

    public Integer getImplementCount() {
        return implementCount;
    }

    public Integer getMachineCount() {
        return machineCount;
    }

    public Integer getOperatorCount() {
        return operatorCount;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public Integer getSettingsConfigurationFilesCount() {
        return settingsConfigurationFilesCount;
    }

    public Integer getLorneTroCount() {
        return lorneTroCount;
    }

    public Integer getVarietyLocatorCount() {
        return varietyLocatorCount;
    }

    public List<Warning> getWarnings() {
        if (warnings == null) {
            warnings = new ArrayList<Warning>();
        }
        return warnings;
    }

    public void setAutoPathCount(Integer autoPathCount) {
        this.autoPathCount = autoPathCount;
    }

    public void setBoundaryCount(Integer boundaryCount) {
        this.boundaryCount = boundaryCount;
    }

    public void setCreatedTime(DateTime createdTime) {
        this.createdTime = createdTime;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show up here;
     * passing null makes the next getErrors call replace it with a new empty list.
     */
    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setFieldCount(Integer fieldCount) {
        this.fieldCount = fieldCount;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setZalleVioCount(Integer zalleVioCount) {
        this.zalleVioCount = zalleVioCount;
    }

    public void setFlagCount(Integer flagCount) {
        this.flagCount = flagCount;
    }

    public void setGuidanceCount(Integer guidanceCount) {
        this.guidanceCount = guidanceCount;
    }

    public void setImplementCount(Integer implementCount) {
        this.implementCount = implementCount;
    }

    public void setMachineCount(Integer machineCount) {
        this.machineCount = machineCount;
    }

    public void setOperatorCount(Integer operatorCount) {
        this.operatorCount = operatorCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public void setSettingsConfigurationFilesCount(Integer settingsConfigurationFilesCount) {
        this.settingsConfigurationFilesCount = settingsConfigurationFilesCount;
    }

    public void setLorneTroCount(Integer lorneTroCount) {
        this.lorneTroCount = lorneTroCount;
    }

    public void setVarietyLocatorCount(Integer varietyLocatorCount) {
        this.varietyLocatorCount = varietyLocatorCount;
    }

    /**
     * Works like setErrors: the list is kept by reference, and null is replaced by a fresh empty
     * list on the next getWarnings call.
     */
    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

}
