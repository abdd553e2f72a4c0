package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Unlike its neighbours, this class carries no JAXB annotations of its own and keeps its fields
 * private.
 */
public class ZalmeLor
        extends Resource
{

    private static final long serialVersionUID = 1L;
    private DateTime createTime;
    private String erid;
    private String instructions;
    private DateTime lastModifiedTime;
    private WorkLocation location;
    private List<String> missionPlanFiles;
    private List<OperationSetup> operations;
    private Season season;
    /**
     * Boxed Double, so an absent sequence number stays null. Unboxing it without a null check
     * throws.
     */
    private Double sequenceNumber;
    private String status;
    private List<PlanWorkAssignment> workAssignments;
    private String workDescriptor;
    private String workOrderId;
    private DefinedType workType;

    public DateTime getCreateTime() {
        return createTime;
    }

    public String getErid() {
        return erid;
    }

    public String getInstructions() {
        return instructions;
    }

    public DateTime getLastModifiedTime() {
        return lastModifiedTime;
    }

    public WorkLocation getLocation() {
        return location;
    }

    /**
     * Gets the value of the missionPlanFiles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMissionPlanFiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMissionPlanFiles() {
        // The three list getters create an empty list on first call and never return null. Edits
        // to the returned list change this object.
        if (missionPlanFiles == null) {
            missionPlanFiles = new ArrayList<String>();
        }
        return this.missionPlanFiles;
    }

    /**
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperations().add(newItem);
     * </pre>
     * </p>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OperationSetup }
     * 
     * 
     */
    public List<OperationSetup> getOperations() {
        if (operations == null) {
            operations = new ArrayList<OperationSetup>();
        }
        return this.operations;
    }

    public Season getSeason() {
        return season;
    }

    public Double getSequenceNumber() {
        return sequenceNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Gets the value of the workAssignments property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkAssignments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlanWorkAssignment }
     * 
     * 
     */
    public List<PlanWorkAssignment> getWorkAssignments() {
        if (workAssignments == null) {
            workAssignments = new ArrayList<PlanWorkAssignment>();
        }
        return this.workAssignments;
    }

    public String getWorkDescriptor() {
        return workDescriptor;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public DefinedType getWorkType() {
        return workType;
    }

    public void setCreateTime(DateTime value) {
        this.createTime = value;
    }

    public void setErid(String value) {
        this.erid = value;
    }

    public void setInstructions(String value) {
        this.instructions = value;
    }

    public void setLastModifiedTime(DateTime value) {
        this.lastModifiedTime = value;
    }

    public void setLocation(WorkLocation value) {
        this.location = value;
    }

    /**
     * Keeps the caller's list itself, so later edits to either side are shared. Passing null makes
     * the next getMissionPlanFiles call create a fresh empty list.
     */
    public void setMissionPlanFiles(List<String> missionPlanFiles) {
        this.missionPlanFiles = missionPlanFiles;
    }

    /**
     * Same sharing rule as setMissionPlanFiles. Null is replaced by an empty list on the next
     * getOperations call.
     */
    public void setOperations(List<OperationSetup> operations) {
        this.operations = operations;
    }

    /**
     * Sets the value of the season property.
     * 
     * @param value
     *     allowed object is
     *     {@link Season }
     *     
     */
    public void setSeason(Season value) {
        this.season = value;
    }

    public void setSequenceNumber(Double value) {
        this.sequenceNumber = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Shares the given list. Null is replaced by an empty list on the next getWorkAssignments
     * call.
     */
    public void setWorkAssignments(List<PlanWorkAssignment> workAssignments) {
        this.workAssignments = workAssignments;
    }

    public void setWorkDescriptor(String value) {
        this.workDescriptor = value;
    }

    public void setWorkOrderId(String value) {
        this.workOrderId = value;
    }

    public void setWorkType(DefinedType value) {
        this.workType = value;
    }

}
