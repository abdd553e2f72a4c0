/*
 * A Mapper whose apply converts one input into a display value, using the conversion chosen by the
 * mode given at construction. Mode 0 describes a field list object's field. Mode 1 reports whether
 * an operation UI model has entries. Mode 2 extracts average trash from a harvest trash
 * measurement. Any other mode turns a boolean flag into a pair of string and drawable resource
 * ids.
 */
package app.creatework;

import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;

import app.mapping.Mapper;
import app.model.FieldEntity;
import app.model.FieldOperationEntity;
import operationdetails2.OperationDetailsViewModel;
import app.operations2.FieldOperationUiModel;
import app.operations.OperationEntry;
import kotlin.jvm.internal.Intrinsics;
import app.tuples.ValuePair;
import machine.status.WorkType;

import java.util.List;
import java.util.Map;

public final class ValueMapper implements Mapper {
    /**
     * Read on each apply call. Every value other than 0, 1 and 2 uses the last branch, which casts
     * the input to Boolean.
     */
    public final int mode;

    public ValueMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object value) {
        boolean hasEntries;
        int mode = this.mode;
        Object result = null;
        switch (mode) {
            case 0:
                // A null input throws here, while a list object without a field maps to null.
                FieldEntity field = ((FieldListObject) value).getField();
                if (field != null) {
                    result = field.describe();
                }
                return result;
            case 1:
                FieldOperationUiModel fieldOperationUiModel = (FieldOperationUiModel) value;
                List<OperationEntry> entries;
                if (fieldOperationUiModel != null && (entries = fieldOperationUiModel.entries) != null) {
                    // True only for a non-null model whose entries list exists and holds at least
                    // one entry.
                    hasEntries = !entries.isEmpty();
                } else {
                    hasEntries = false;
                }
                return Boolean.valueOf(hasEntries);
            case 2:
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) value;
                Map<WorkType, List<String>> map = OperationDetailsViewModel.groupedStatisticsKeys;
                if (fieldOperationWithEmbeds != null) {
                    FieldOperationEntity fieldOperation = fieldOperationWithEmbeds.getFieldOperation();
                    if (fieldOperation != null) {
                        // Returns null at any missing step: no operation, no operation entity, or
                        // no measurement of type HarvestTrashResult.
                        FieldOperationMeasurement findMeasurement = FieldOperationEntity.findMeasurement("HarvestTrashResult", fieldOperation.measurementTypes);
                        if (findMeasurement != null) {
                            // The average trash is converted with null passed as toUnitValue's
                            // second argument.
                            result = FieldOperationEntity.toUnitValue(findMeasurement.getAverageTrash(), null);
                        }
                    }
                }
                return result;
            default:
                Boolean bool = (Boolean) value;
                // A null flag throws here instead of choosing either pair.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    // true maps to the deselect-all text with a close icon, and false to the
                    // select-all text with a checkmark icon.
                    return new ValuePair<>(Integer.valueOf(R.string.IWP_DESELECT_ALL), Integer.valueOf(R.drawable.ic_close_grey));
                }
                return new ValuePair<>(Integer.valueOf(R.string.SELECT_ALL), Integer.valueOf(R.drawable.icon_checkmark_colors_white_avg));
        }
    }
}
