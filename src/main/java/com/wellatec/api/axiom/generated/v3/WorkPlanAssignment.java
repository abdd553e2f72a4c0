/*
 * Holds one assignment's machine URI, operator URI and implement URIs, each a plain string with no
 * check of its form.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanAssignment extends Resource {

    private final static long serialVersionUID = 1L;
    protected String machineUri;
    protected String operatorUri;
    protected List<String> implementUris;

    public String getMachineUri() {
        return machineUri;
    }

    public void setMachineUri(String value) {
        this.machineUri = value;
    }

    public String getOperatorUri() {
        return operatorUri;
    }

    public void setOperatorUri(String value) {
        this.operatorUri = value;
    }

    /**
     * Creates an empty list on the first call while the field is null, then returns that same
     * list; with no setter, callers add implement URIs to it directly.
     */
    public List<String> getImplementUris() {
        if (implementUris == null) {
            implementUris = new ArrayList<String>();
        }
        return this.implementUris;
    }

}
