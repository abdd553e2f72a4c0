/*
 * Holds the request to send work plans to machines: target machine URIs, work plan URIs, a file
 * name and two options. The two lists differ in handling: machine URIs are created lazily by their
 * getter, work plan URIs are kept as set.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanTransfer extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<String> machineUris;
    protected String fileName;
    protected List<String> workPlanUris;
    protected Boolean includeVarietyLocatorData;
    protected String includeAutoPathMode;

    /**
     * Creates an empty list on the first call while the field is null and returns that live list,
     * so additions by the caller are kept.
     */
    public List<String> getMachineUris() {
        if (machineUris == null) {
            machineUris = new ArrayList<String>();
        }
        return this.machineUris;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Returns the field as it stands, so the result is null until setWorkPlanUris is called.
     */
    public List<String> getWorkPlanUris() {
        return workPlanUris;
    }

    public void setWorkPlanUris(List<String> value) {
        this.workPlanUris = value;
    }

    public Boolean getIncludeVarietyLocatorData() {
        return includeVarietyLocatorData;
    }

    public void setIncludeVarietyLocatorData(Boolean value) {
        this.includeVarietyLocatorData = value;
    }

    public String getIncludeAutoPathMode() {
        return includeAutoPathMode;
    }

    public void setIncludeAutoPathMode(String value) {
        this.includeAutoPathMode = value;
    }

    /**
     * Replaces the list; passing null makes the next getMachineUris call start a fresh empty one.
     */
    public void setMachineUris(List<String> value) {
        this.machineUris = value;
    }

}
