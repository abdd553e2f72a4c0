/*
 * Holds a work plan's execution figures as boxed values: completed and remaining area, time to
 * completion, timestamps, two status strings and two machine counts. Each getter returns its field
 * exactly as last set, with null until then, and nothing is computed or cross-checked here.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class WorkPlanExecutionSummary extends Resource {

    private final static long serialVersionUID = 1L;
    /**
     * Kept apart from completedFieldAcres: setting one never updates the other, so the two can
     * disagree.
     */
    protected MeasurementAsDouble completedFieldArea;
    protected DateTime calculatedAt;
    protected DateTime lastWorkedAt;
    /**
     * A boxed Double, so null stays distinct from 0.0 and unboxing a null throws
     * NullPointerException.
     */
    protected Double completedFieldAcres;
    protected Boolean active;
    protected Double remainingFieldAcres;
    /**
     * Unit is given only by the name; the class stores the Long as passed and converts nothing.
     */
    protected Long remainingTimeToCompletionInSeconds;
    /**
     * Both status fields are free strings; no allowed values are enforced.
     */
    protected String workPlanStatus;
    protected String workPlanTransferStatus;
    /**
     * Boxed Integer counts; code that unboxes them, such as comparing sent to imported, throws
     * NullPointerException while either is null.
     */
    protected Integer sentToNumberOfMachines;
    protected Integer importedByNumberOfMachines;

    public MeasurementAsDouble getCompletedFieldArea() {
        return completedFieldArea;
    }

    public void setCompletedFieldArea(MeasurementAsDouble value) {
        this.completedFieldArea = value;
    }

    public DateTime getCalculatedAt() {
        return calculatedAt;
    }

    public void setCalculatedAt(DateTime value) {
        this.calculatedAt = value;
    }

    public DateTime getLastWorkedAt() {
        return lastWorkedAt;
    }

    public void setLastWorkedAt(DateTime value) {
        this.lastWorkedAt = value;
    }

    public Double getCompletedFieldAcres() {
        return completedFieldAcres;
    }

    public void setCompletedFieldAcres(Double value) {
        this.completedFieldAcres = value;
    }

    /**
     * Returns a Boolean, not a boolean, so a test like if (summary.isActive()) throws
     * NullPointerException until setActive is called.
     */
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public Double getRemainingFieldAcres() {
        return remainingFieldAcres;
    }

    public void setRemainingFieldAcres(Double value) {
        this.remainingFieldAcres = value;
    }

    public Long getRemainingTimeToCompletionInSeconds() {
        return remainingTimeToCompletionInSeconds;
    }

    public void setRemainingTimeToCompletionInSeconds(Long value) {
        this.remainingTimeToCompletionInSeconds = value;
    }

    public String getWorkPlanStatus() {
        return workPlanStatus;
    }

    public void setWorkPlanStatus(String value) {
        this.workPlanStatus = value;
    }

    public String getWorkPlanTransferStatus() {
        return workPlanTransferStatus;
    }

    public void setWorkPlanTransferStatus(String value) {
        this.workPlanTransferStatus = value;
    }

    public Integer getSentToNumberOfMachines() {
        return sentToNumberOfMachines;
    }

    public void setSentToNumberOfMachines(Integer value) {
        this.sentToNumberOfMachines = value;
    }

    public Integer getImportedByNumberOfMachines() {
        return importedByNumberOfMachines;
    }

    public void setImportedByNumberOfMachines(Integer value) {
        this.importedByNumberOfMachines = value;
    }

}
