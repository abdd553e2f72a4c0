/*
 * Pairs a field operation summary with a field-and-boundary wrapper, and judges completion by
 * comparing the operation's covered area with the boundary's workable area. getStatus and
 * isAreaWorkedConsideredComplete both run the same two validity checks before any arithmetic, so
 * the unchecked area getters are reached only with usable data. setField and setBoundary create
 * the wrapper if it is missing and then replace it through copy, keeping the other half. Equality
 * and hashing use only the operation, and getStringValueForPath resolves prefixed paths against
 * the operation or the field.
 */
package com.wellatec.myoperations.data.pojo;

import android.content.Context;
import android.util.Log;

import java.util.Objects;

import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;

public class FieldOperationWithEmbeds
{
    private static final String TAG = "FieldOperationWithEmbeds";

    public static final double INVALID_PERCENT_COMPLETE = -1.0d;
    /**
     * Fraction of workable area that must be covered to count as complete; 45 covered of 50
     * workable gives 0.9, which is complete.
     */
    public static final double MIN_AREA_COMPLETED_PERCENT = .9d;

    private FieldOperationSummary2 fieldOperation;
    private FieldWithBoundary fieldWithBoundary;

    /**
     * True only when an operation and its area exist and the area value differs from
     * SimpleUnitValue.INVALID_VALUE (-1).
     */
    private boolean areaCoveredIsValid()
    {
        return (fieldOperation != null && fieldOperation.getArea() != null
                    && fieldOperation.getArea().getValue() != SimpleUnitValue.INVALID_VALUE);
    }

    /**
     * Requires a positive workable area, so the ratio in isAreaWorkedConsideredComplete never
     * divides by zero or a negative number.
     */
    private boolean boundaryIsValid()
    {
        BoundaryEntity boundary = getBoundary();
        return (boundary != null && (boundary.workableArea != null && boundary.workableArea.value > 0));
    }

    /**
     * Unchecked, like getBoundaryArea: callers must first pass areaCoveredIsValid and
     * boundaryIsValid.
     */
    private double getAreaCovered()
    {
        return fieldOperation.getArea().getValue();
    }

    private FieldOperationStatus getAreaWorkedStatus()
    {
        return isAreaWorkedConsideredComplete() ? FieldOperationStatus.COMPLETE : FieldOperationStatus.IN_PROGRESS;
    }

    private double getBoundaryArea()
    {
        return fieldWithBoundary.getBoundary().workableArea.value;
    }

    /**
     * Field and boundary are ignored, so two wrappers with equal operations are equal, matching
     * hashCode.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        FieldOperationWithEmbeds that = (FieldOperationWithEmbeds) o;
        return Objects.equals(getFieldOperation(), that.getFieldOperation());
    }

    public BoundaryEntity getBoundary()
    {
        return this.fieldWithBoundary == null ? null : this.fieldWithBoundary.getBoundary();
    }

    /**
     * Requires fieldWithBoundary to be set, since it is dereferenced without a null check.
     */
    public FieldEntity getField()
    {
        return this.fieldWithBoundary.getField();
    }

    public FieldOperationSummary2 getFieldOperation()
    {
        return fieldOperation;
    }

    public FieldWithBoundary getFieldWithBoundary()
    {
        return fieldWithBoundary;
    }

    /**
     * UNKNOWN when the boundary or covered area is missing or invalid; otherwise the 0.9 ratio
     * test picks COMPLETE or IN_PROGRESS.
     */
    public FieldOperationStatus getStatus()
    {
        if (boundaryIsValid() && areaCoveredIsValid())
        {
            return getAreaWorkedStatus();
        }
        else
        {
            return FieldOperationStatus.UNKNOWN;
        }
    }

    /**
     * Strips the matched prefix (21 characters for "FieldOperationEntity.", 12 for "FieldEntity.")
     * and looks up the remainder; any other prefix returns null.
     */
    public String getStringValueForPath(String path, Context context)
    {
        try
        {
            if (path.startsWith("FieldOperationEntity."))
            {
                path = path.substring(21);
                Object value = fieldOperation.getFieldValue(path);

                // Integer values are treated as Android string resource ids and resolved through
                // context.
                if (value instanceof Integer)
                {
                    return context.getString((Integer) value);
                }
                else
                {
                    return value == null ? null : value.toString();
                }
            }
            else if (path.startsWith("FieldEntity."))
            {
                path = path.substring(12);
                return fieldWithBoundary.getField().getFieldValue(path);
            }
        }
        catch (NoSuchFieldException e)
        {
            Log.e(TAG, "Failed to transform string value for path", e);
        }
        return null;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getFieldOperation());
    }

    /**
     * The && chain short-circuits, so the ratio is computed only with valid data: 40 covered of 50
     * gives 0.8, which is in progress.
     */
    public boolean isAreaWorkedConsideredComplete()
    {
        return (boundaryIsValid() && areaCoveredIsValid() &&
                    (getAreaCovered() / getBoundaryArea()) >= MIN_AREA_COMPLETED_PERCENT);
    }

    /**
     * With no wrapper yet, a blank FieldEntity is made so the boundary has a field to pair with;
     * the wrapper is then replaced by copy with the current field and new boundary.
     */
    public void setBoundary(BoundaryEntity boundary)
    {
        if (this.fieldWithBoundary == null)
        {
            // Need to create a field.
            this.fieldWithBoundary = new FieldWithBoundary(new FieldEntity(), boundary);
        }

        this.fieldWithBoundary = this.fieldWithBoundary.copy(this.fieldWithBoundary.getField(), boundary);
    }

    /**
     * With no wrapper yet, the boundary starts as null; otherwise copy keeps the existing boundary
     * alongside the new field.
     */
    public void setField(FieldEntity field)
    {
        if (this.fieldWithBoundary == null)
        {
            // Need to create the wrapper, without a boundary
            this.fieldWithBoundary = new FieldWithBoundary(field, null);
        }

        this.fieldWithBoundary = this.fieldWithBoundary.copy(field, this.fieldWithBoundary.getBoundary());
    }

    public void setFieldOperation(FieldOperationSummary2 fieldOperation)
    {
        this.fieldOperation = fieldOperation;
    }

    public void setFieldWithBoundary(FieldWithBoundary fieldWithBoundary)
    {
        this.fieldWithBoundary = fieldWithBoundary;
    }
}
