/*
 * Describes one field operation: its type, start and end times as Joda DateTime values, crop
 * season and crop name, organization id, field, product and machine type. It also holds lists of
 * measurement types, statistics, event measurements, varieties, machines, work notes and layers.
 * The lists come in two kinds. measurementTypes, statistics, eventMeasurements and operationLayers
 * are created empty on first get. varieties, fieldOperationMachines and fieldOperationObneRio are
 * plain fields that stay null until set.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FieldOperation extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<FieldOperationMeasurement> measurementTypes;
    protected String fieldOperationType;
    protected List<FieldOperationLayerStatistics> statistics;
    /**
     * Start and end are stored separately, and nothing checks that endDate is not before
     * startDate.
     */
    protected DateTime startDate;
    protected DateTime endDate;
    protected String cropSeason;
    protected List<EventMeasurement> eventMeasurements;
    protected Product product;
    /**
     * A boxed Long, so an unset id is null rather than 0.
     */
    protected Long orgId;
    protected Field field;
    protected String cropName;
    /**
     * A stored value only. No setter in this class updates it when other fields change.
     */
    protected DateTime modifiedTime;
    protected String adaptMachineType;
    protected List<Product> varieties;
    protected List<FieldOperationMachine> fieldOperationMachines;
    protected List<FieldOperationWorkNote> fieldOperationObneRio;
    protected List<FieldOperationLayer> operationLayers;

    /**
     * Returns the live list, created on the first call. There is no setter, so callers populate it
     * through the returned reference.
     */
    public List<FieldOperationMeasurement> getMeasurementTypes() {
        if (measurementTypes == null) {
            measurementTypes = new ArrayList<FieldOperationMeasurement>();
        }
        return this.measurementTypes;
    }

    public String getFieldOperationType() {
        return fieldOperationType;
    }

    public void setFieldOperationType(String value) {
        this.fieldOperationType = value;
    }

    /**
     * Creates the list on demand in the same way, so the result is never null and changes made
     * through it persist.
     */
    public List<FieldOperationLayerStatistics> getStatistics() {
        if (statistics == null) {
            statistics = new ArrayList<FieldOperationLayerStatistics>();
        }
        return this.statistics;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime value) {
        this.startDate = value;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime value) {
        this.endDate = value;
    }

    public String getCropSeason() {
        return cropSeason;
    }

    public void setCropSeason(String value) {
        this.cropSeason = value;
    }

    /**
     * Created on demand and returned without copying. Each element is a full EventMeasurement
     * tree.
     */
    public List<EventMeasurement> getEventMeasurements() {
        if (eventMeasurements == null) {
            eventMeasurements = new ArrayList<EventMeasurement>();
        }
        return this.eventMeasurements;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product value) {
        this.product = value;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long value) {
        this.orgId = value;
    }

    public Field getField() {
        return field;
    }

    public void setField(Field value) {
        this.field = value;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String value) {
        this.cropName = value;
    }

    public DateTime getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(DateTime value) {
        this.modifiedTime = value;
    }

    public String getAdaptMachineType() {
        return adaptMachineType;
    }

    public void setAdaptMachineType(String value) {
        this.adaptMachineType = value;
    }

    /**
     * Returns null until setVarieties is called, so callers that iterate over it must check for
     * null first.
     */
    public List<Product> getVarieties() {
        return varieties;
    }

    public void setVarieties(List<Product> value) {
        this.varieties = value;
    }

    /**
     * Returns the stored list or null, because this getter creates nothing on demand.
     */
    public List<FieldOperationMachine> getFieldOperationMachines() {
        return fieldOperationMachines;
    }

    public void setFieldOperationMachines(List<FieldOperationMachine> value) {
        this.fieldOperationMachines = value;
    }

    /**
     * Returns the stored list or null, because this getter creates nothing on demand.
     */
    public List<FieldOperationWorkNote> getFieldOperationObneRio() {
        return fieldOperationObneRio;
    }

    public void setFieldOperationObneRio(List<FieldOperationWorkNote> value) {
        this.fieldOperationObneRio = value;
    }

    /**
     * Creates an empty list if none is set, so it never returns null, even right after
     * setOperationLayers(null).
     */
    public List<FieldOperationLayer> getOperationLayers() {
        if (operationLayers == null) {
            operationLayers = new ArrayList<FieldOperationLayer>();
        }
        return this.operationLayers;
    }

    /**
     * Stores the caller's own list, so later changes to that list show through getOperationLayers.
     * Passing null clears it, and the next get replaces it with a new empty list.
     */
    public void setOperationLayers(List<FieldOperationLayer> value) {
        this.operationLayers = value;
    }

}
