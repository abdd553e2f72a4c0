package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * Every reference field may be null, while archived is primitive and defaults to false. components
 * and targetCrops have no setters and are filled through their getters.
 */
public class DryBlend
        extends Resource {

    private static final long serialVersionUID = 1L;

    protected boolean archived;
    /**
     * Keeps insertion order; nothing here merges components that name the same chemical.
     */
    protected List<DryBlendComponent> components;
    protected String erid;
    protected String materialClassification;
    protected String name;
    protected String notes;
    protected RecordMetadata recordMetadata;
    /**
     * Nullable. It is stored as set and never derived from the component rates.
     */
    protected MeasurementAsDouble solutionRate;
    protected List<String> targetCrops;

    /**
     * Gets the value of the components property.
     */
    public List<DryBlendComponent> getComponents() {
        // Creates the list on first call and returns the live instance, so additions made through
        // it persist on this object.
        if (components == null) {
            components = new ArrayList<DryBlendComponent>();
        }
        return this.components;
    }

    /**
     * Gets the value of the erid property.
     *
     * @return possible object is {@link String }
     */
    public String getErid() {
        return erid;
    }

    /**
     * Gets the value of the materialClassification property.
     *
     * @return possible object is {@link String }
     */
    public String getMaterialClassification() {
        return materialClassification;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the notes property.
     *
     * @return possible object is {@link String }
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Gets the value of the recordMetadata property.
     *
     * @return possible object is {@link RecordMetadata }
     */
    public RecordMetadata getRecordMetadata() {
        return recordMetadata;
    }

    /**
     * Gets the value of the solutionRate property.
     *
     * @return possible object is {@link MeasurementAsDouble }
     */
    public MeasurementAsDouble getSolutionRate() {
        return solutionRate;
    }

    /**
     * Gets the value of the targetCrops property.
     */
    public List<String> getTargetCrops() {
        // Same lazy pattern as getComponents. Entries are free-form strings, and duplicates are
        // allowed.
        if (targetCrops == null) {
            targetCrops = new ArrayList<String>();
        }
        return this.targetCrops;
    }

    /**
     * Gets the value of the archived property.
     */
    public boolean isArchived() {
        return archived;
    }

    /**
     * Sets the value of the archived property.
     */
    public void setArchived(boolean value) {
        this.archived = value;
    }

    /**
     * Sets the value of the erid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setErid(String value) {
        this.erid = value;
    }

    /**
     * Sets the value of the materialClassification property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMaterialClassification(String value) {
        this.materialClassification = value;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Sets the value of the notes property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNotes(String value) {
        this.notes = value;
    }

    /**
     * Sets the value of the recordMetadata property.
     *
     * @param value allowed object is {@link RecordMetadata }
     */
    public void setRecordMetadata(RecordMetadata value) {
        this.recordMetadata = value;
    }

    /**
     * Sets the value of the solutionRate property.
     *
     * @param value allowed object is {@link MeasurementAsDouble }
     */
    public void setSolutionRate(MeasurementAsDouble value) {
        this.solutionRate = value;
    }

}
