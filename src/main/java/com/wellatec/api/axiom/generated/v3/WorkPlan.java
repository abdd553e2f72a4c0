package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class WorkPlan extends Resource {

    private final static long serialVersionUID = 1L;
    protected String erid;
    protected List<WorkPlanAssignment> workPlanAssignments;
    protected RecordMetadata recordMetadata;
    protected String workOrder;
    protected List<OperationSetup> operations;
    protected Link location;
    protected String instructions;
    protected String workType;
    protected Integer sequenceNumber;
    protected Integer year;

    public String getErid() {
        return erid;
    }

    public void setErid(String value) {
        this.erid = value;
    }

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

    public Link getLocation() {
        return location;
    }

    public void setLocation(Link value) {
        this.location = value;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String value) {
        this.instructions = value;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String value) {
        this.workType = value;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer value) {
        this.sequenceNumber = value;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer value) {
        this.year = value;
    }

}
