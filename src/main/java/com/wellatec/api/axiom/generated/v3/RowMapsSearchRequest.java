/*
 * Carries the filters of a row map search: field URIs, work plan URIs, an operation type and a
 * year, held as plain values on a Resource subclass.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class RowMapsSearchRequest extends Resource {

    /**
     * Starts as null. Only the setter turns null into an empty list; the getter does not.
     */
    private List<String> fieldUris;

    private String operationType;

    private List<String> workPlanUris;

    /**
     * Held as a String, so no year format is checked here.
     */
    private String year;

    public List<String> getFieldUris() {
        return fieldUris;
    }

    public String getOperationType() {
        return operationType;
    }

    public List<String> getWorkPlanUris() {
        return workPlanUris;
    }

    public String getYear() {
        return year;
    }

    public void setFieldUris(List<String> fieldUris) {
        // A null argument becomes a new empty ArrayList, so after any setter call the getter does
        // not return null. A non-null list is kept by reference.
        this.fieldUris = fieldUris == null ? new ArrayList<>() : fieldUris;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setWorkPlanUris(List<String> workPlanUris) {
        this.workPlanUris = workPlanUris == null ? new ArrayList<>() : workPlanUris;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
