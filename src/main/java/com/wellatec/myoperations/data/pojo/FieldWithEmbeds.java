/*
 * Bundles a field with its boundaries and operation summaries, and picks out the boundary marked
 * active.
 */
package com.wellatec.myoperations.data.pojo;

import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;

import java.util.List;

public class FieldWithEmbeds {
    private FieldEntity field;
    private List<BoundaryEntity> boundaries;
    private List<FieldOperationSummary2> fieldOperations;

    /**
     * Returns the first flagged boundary in list order, so if several are flagged the earliest one
     * wins; a null list or no active entry gives null.
     */
    public BoundaryEntity getActiveBoundary() {
        if (boundaries != null) {
            for (BoundaryEntity boundary : boundaries) {
                if (boundary.isActive) {
                    return boundary;
                }
            }
        }
        return null;
    }

    public List<BoundaryEntity> getBoundaries() {
        return boundaries;
    }

    public FieldEntity getField() {
        return field;
    }

    public List<FieldOperationSummary2> getFieldOperations() {
        return fieldOperations;
    }

    public void setBoundaries(List<BoundaryEntity> boundaries) {
        this.boundaries = boundaries;
    }

    public void setField(FieldEntity field) {
        this.field = field;
    }

    public void setFieldOperations(List<FieldOperationSummary2> fieldOperations) {
        this.fieldOperations = fieldOperations;
    }
}
