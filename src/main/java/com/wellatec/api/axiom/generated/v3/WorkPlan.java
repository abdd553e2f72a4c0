/*
 * Resource describing a work plan: its assignments, operations, location, instructions, work type,
 * sequence number, year, guidance URIs, status, record metadata and an execution summary. The list
 * fields are created empty on first get, so those getters never return null. The setters for
 * assignments and operations can replace a list or reset it to null. Calling a list getter only to
 * read it creates an empty list, which the class's inclusion rule still keeps out of the output.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

/** Nulls and empty lists are left out, so a merge patch (the status patch) changes only what it carries. */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class WorkPlan extends Resource {

    private final static long serialVersionUID = 1L;
    protected String erid;
    protected List<WorkPlanAssignment> workPlanAssignments;
    protected RecordMetadata recordMetadata;
    protected String workOrder;
    protected List<OperationSetup> operations;
    protected WorkLocation location;
    protected String instructions;
    protected DefinedType workType;
    protected Double sequenceNumber;
    protected Integer year;
    protected List<String> guidanceUris;
    /**
     * For a status-only update, set just this field; every other field that is null or empty is
     * then left out of the serialized body.
     */
    protected String workStatus;
    protected WorkPlanExecutionSummary executionSummary;

    public String getErid() {
        return erid;
    }

    public void setErid(String value) {
        this.erid = value;
    }

    /**
     * Creates and stores an empty list on the first call; while the list stays empty, reading it
     * this way adds nothing to the JSON.
     */
    public List<WorkPlanAssignment> getWorkPlanAssignments() {
        if (workPlanAssignments == null) {
            workPlanAssignments = new ArrayList<WorkPlanAssignment>();
        }
        return this.workPlanAssignments;
    }

    public RecordMetadata getRecordMetadata() {
        return recordMetadata;
    }

    public void setRecordMetadata(RecordMetadata value) {
        this.recordMetadata = value;
    }

    public String getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(String value) {
        this.workOrder = value;
    }

    public List<OperationSetup> getOperations() {
        if (operations == null) {
            operations = new ArrayList<OperationSetup>();
        }
        return this.operations;
    }

    public WorkLocation getLocation() {
        return location;
    }

    public void setLocation(WorkLocation value) {
        this.location = value;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String value) {
        this.instructions = value;
    }

    public DefinedType getWorkType() {
        return workType;
    }

    public void setWorkType(DefinedType value) {
        this.workType = value;
    }

    public Double getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Double value) {
        this.sequenceNumber = value;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer value) {
        this.year = value;
    }

    /**
     * Returns the live list, so adding a string here changes this plan directly; there is no
     * setter for this list.
     */
    public List<String> getGuidanceUris() {
        if (guidanceUris == null) {
            guidanceUris = new ArrayList<String>();
        }
        return this.guidanceUris;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String value) {
        this.workStatus = value;
    }

    public WorkPlanExecutionSummary getExecutionSummary() {
        return executionSummary;
    }

    public void setExecutionSummary(WorkPlanExecutionSummary value) {
        this.executionSummary = value;
    }

    /**
     * Replaces the list reference; passing null lets the next getWorkPlanAssignments call create a
     * new empty list.
     */
    public void setWorkPlanAssignments(List<WorkPlanAssignment> value) {
        this.workPlanAssignments = value;
    }

    /**
     * Stores the given list as is; a null list is rebuilt empty on the next getOperations call.
     */
    public void setOperations(List<OperationSetup> value) {
        this.operations = value;
    }

}
