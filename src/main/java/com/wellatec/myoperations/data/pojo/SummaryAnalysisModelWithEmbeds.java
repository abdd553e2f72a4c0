/*
 * Bundles a summary analysis, a field operation, a field and a boundary, and turns prefixed paths
 * into display strings. The path prefix chooses which entity to read. The units path is instead
 * computed from the summary's total material value and a seeds-per-unit figure chosen by crop
 * name. Both the summary and operation setters call linkOperation, so the summary is linked to the
 * current operation in either setting order. The boundary is stored but not read by the path
 * lookups.
 */
package com.wellatec.myoperations.data.pojo;

import android.content.Context;
import android.text.format.DateFormat;

import com.wellatec.myoperations.utility.AppLogger;

import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary;
import app.model.FieldOperationSummary2;

import org.joda.time.DateTime;

public class SummaryAnalysisModelWithEmbeds
{
    private static final String TAG = "SummaryAnalysisModelWithEmbeds";

    private FieldOperationSummary summaryAnalysisEntity;
    private BoundaryEntity boundaryEntity;
    private FieldEntity fieldEntity;
    private FieldOperationSummary2 fieldOperationEntity;

    public BoundaryEntity getBoundaryEntity()
    {
        return boundaryEntity;
    }

    public FieldEntity getFieldEntity()
    {
        return fieldEntity;
    }

    public FieldOperationSummary2 getFieldOperationEntity()
    {
        return fieldOperationEntity;
    }

    /**
     * Prefixes are checked in turn and stripped by length (22, 21 or 12 characters); a null entity
     * or an unmatched prefix falls through to null.
     */
    public Object getObjectValueForPath(String path)
    {
        try
        {
            if (path.startsWith("SummaryAnalysisEntity."))
            {
                if (summaryAnalysisEntity != null)
                {
                    return summaryAnalysisEntity.getValueByName(path.substring(22));
                }
            }

            if (path.startsWith("FieldOperationEntity."))
            {
                if (fieldOperationEntity != null)
                {
                    return fieldOperationEntity.getFieldValue(path.substring(21));
                }
            }

            if (path.startsWith("FieldEntity."))
            {
                if (fieldEntity != null)
                {
                    return fieldEntity.getFieldValue(path.substring(12));
                }
            }
        }
        catch (NoSuchFieldException e)
        {
            // A missing field name is logged and null is returned.
            AppLogger.logErrorDetailed(TAG, "Failed to transform string value for path", e, true);
        }
        return null;
    }

    public String getStringValueForPath(String path, Context context)
    {
        Object value;

        // Without an operation or crop name, units become null and so render as an empty string.
        if (path.equals("SummaryAnalysisEntity.units")
                && (fieldOperationEntity == null || fieldOperationEntity.getCropName() == null))
        {
            value = null;
        }
        else if (path.equals("SummaryAnalysisEntity.units"))
        {
            // Exact "soybeans" (any case) uses 140000, any name containing "wheat" uses 675000,
            // and every other crop uses 80000; summaryAnalysisEntity must be set here, since it is
            // dereferenced unchecked.
            String cropName = fieldOperationEntity.getCropName();
            // Seeds per unit depend on the crop
            double seedsPerUnit;
            if (cropName.equalsIgnoreCase("soybeans"))
            {
                seedsPerUnit = 140000.0;
            }
            else if (cropName.toLowerCase().contains("wheat"))
            {
                seedsPerUnit = 675000.0;
            }
            else
            {
                seedsPerUnit = 80000.0;
            }
            // For example, a total of 280000 on soybeans gives 280000 / 140000 = 2.0, rendered by
            // Double.toString as "2.0" without locale formatting.
            value = summaryAnalysisEntity.totalMaterialValue / seedsPerUnit;
        }
        else
        {
            value = getObjectValueForPath(path);
        }

        // DateTime values are formatted with the device's locale date format from Android's
        // DateFormat.
        if (value instanceof DateTime)
        {
            java.text.DateFormat dateFormatter = DateFormat.getDateFormat(context);
            java.util.Date date = ((DateTime) value).toDate();
            return dateFormatter.format(date);
        }

        // Unlike FieldOperationWithEmbeds, missing values render as an empty string rather than
        // null.
        return value == null ? "" : value.toString();
    }

    public FieldOperationSummary getSummaryAnalysisEntity()
    {
        return summaryAnalysisEntity;
    }

    public void setBoundaryEntity(BoundaryEntity boundaryEntity)
    {
        this.boundaryEntity = boundaryEntity;
    }

    public void setFieldEntity(FieldEntity fieldEntity)
    {
        this.fieldEntity = fieldEntity;
    }

    public void setFieldOperationEntity(FieldOperationSummary2 fieldOperationEntity)
    {
        this.fieldOperationEntity = fieldOperationEntity;
        // Re-links whenever the operation changes, passing null if the operation has been cleared.
        if (this.summaryAnalysisEntity != null) this.summaryAnalysisEntity.linkOperation(this.fieldOperationEntity);
    }

    public void setSummaryAnalysisEntity(FieldOperationSummary summaryAnalysisEntity)
    {
        this.summaryAnalysisEntity = summaryAnalysisEntity;
        // Linking here covers the case where the operation was set before the summary, even if it
        // is still null.
        if (this.summaryAnalysisEntity != null) this.summaryAnalysisEntity.linkOperation(this.fieldOperationEntity);
    }
}
