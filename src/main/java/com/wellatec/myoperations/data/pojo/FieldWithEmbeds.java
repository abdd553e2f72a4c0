package com.wellatec.myoperations.data.pojo;

import shared.common.app.data.model.entity.Boundary;
import shared.common.app.data.model.entity.Field2;
import shared.common.app.data.model.entity.FieldOperation;

import java.util.List;

/**
 * Groups a field with its boundaries and operations. Either list may be null.
 */
public class FieldWithEmbeds {
    private Field2 field;
    private List<Boundary> boundaries;
    private List<FieldOperation> fieldOperations;

    /**
     * Returns the first active boundary in list order. It returns null when the list is null,
     * empty or has no active entry.
     */
    public Boundary getActiveBoundary() {
        if (boundaries != null) {
            for (Boundary boundary : boundaries) {
                if (boundary.active) {
                    return boundary;
                }
            }
        }
        return null;
    }

    public List<Boundary> getBoundaries() {
        return boundaries;
    }

    public Field2 getField() {
        return field;
    }

    public List<FieldOperation> getFieldOperations() {
        return fieldOperations;
    }

    public void setBoundaries(List<Boundary> boundaries) {
        this.boundaries = boundaries;
    }

    public void setField(Field2 field) {
        this.field = field;
    }

    public void setFieldOperations(List<FieldOperation> fieldOperations) {
        this.fieldOperations = fieldOperations;
    }
}
