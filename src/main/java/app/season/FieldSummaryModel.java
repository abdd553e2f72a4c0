package app.season;

import android.content.Context;

import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds;

import app.map.UnitLabels;

import java.util.Objects;

/**
 * Field summary model.
 *
 *
 */
public final class FieldSummaryModel extends SummaryAnalysisModelWithEmbeds {
    public String name;
    public int    count;

    /**
     * Get Field Name
     *
     * @return Field Name: the season summary's crop name
     */
    public String getFieldName() {
        return getFieldOperationEntity() != null ? getFieldOperationEntity().getCropName() : null;
    }

    /**
     * Get Field Id
     *
     * @return Field Id: the season summary's crop season
     */
    public String getFieldId() {
        return getFieldOperationEntity() != null ? getFieldOperationEntity().getCropSeason() : null;
    }

    /**
     * Describe Field
     *
     * @param context Context
     * @return Field Description
     */
    public String describe(final Context context) {
        // A missing field id prints as "null". The name part and its separator are omitted when
        // there is no name.
        return getFieldId() + " " + (getFieldName() == null ? "" : new UnitLabels().getUnitName(context, getFieldName()) + " - " ) + (getSummaryAnalysisEntity() != null ? getSummaryAnalysisEntity().getOperationTypeName(context) : "");
    }

    /**
     * Get Field id numeric
     * @return int value of field id;
     */
    public int getFieldIdNumber() {
        // Needs a field operation entity with a numeric id. A non-numeric id throws
        // NumberFormatException.
        return Integer.parseInt(getFieldOperationEntity().fieldId);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if ((o == null) || (FieldSummaryModel.class != o.getClass())) return false;

        final FieldSummaryModel that = (FieldSummaryModel) o;

        // Two distinct instances are unequal whenever either has no summary entity. Otherwise
        // operation type, field id and name must all match.
        return (this.getSummaryAnalysisEntity() != null && that.getSummaryAnalysisEntity() != null
                        ? Objects.equals(this.getSummaryAnalysisEntity().type, that.getSummaryAnalysisEntity().type)
                        : false) && Objects.equals(this.getFieldId(), that.getFieldId()) && Objects.equals(this.getFieldName(), that.getFieldName()) && Objects.equals(false, false);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares, so equal objects share a hash. It
        // requires a non-null summary entity.
        return Objects.hash(getSummaryAnalysisEntity().type, getFieldId());
    }
}
