/*
 * Maps operation data to values the operation screens use, with kind choosing one of six mappings.
 * Kinds 0 to 3 and the last kind return Boolean flags: value present, work type other than
 * contributed, list non-empty (kinds 2 and 3), and pair with a unit value. Kind 4 picks a headline
 * total for an operation as a pair of string resource id and value, chosen by operation type and
 * crop.
 */
package app.map;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.MutablePair;

import app.model.FieldOperationSummary2;
import app.operations2.FieldOperationUiModel;
import androidx.arch.core.util.Function;
import machine.status.WorkType;
import operationdetails2.OperationDetailsViewModel;

public final class OperationFilter implements Function {
    public final int kind;

    public OperationFilter(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        boolean z = true;
        switch (kind) {
            case 0:
                // Null gives false; any string, including an empty one, gives true.
                return (String) input != null;
            case 1:
                FieldOperationUiModel fieldOperationUiModel = (FieldOperationUiModel) input;
                // A null model gives false, as does a contributed work type; every other work type
                // gives true.
                if (fieldOperationUiModel != null && fieldOperationUiModel.getWorkType() != WorkType.CONTRIBUTED) {
                    return z;
                }
                z = false;
                return z;
            case 2:
                // Throws on a null list; kinds 2 and 3 give the same result for the same list.
                return Boolean.valueOf(!((List) input).isEmpty() ? z : false);
            case 3:
                List list = (List) input;
                Map<WorkType, List<String>> map = OperationDetailsViewModel.groupedStatisticsKeys;
                if (list.isEmpty()) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 4:
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) input;
                Map<WorkType, List<String>> map2 = OperationDetailsViewModel.groupedStatisticsKeys;
                // Left holds the label's string resource id and right holds the value; both are
                // copied into a kotlin.Pair before returning.
                MutablePair mutablePair = new MutablePair();
                FieldOperationSummary2 summary;
                String workName;
                if (fieldOperationWithEmbeds != null && (summary = fieldOperationWithEmbeds.getFieldOperation()) != null) {
                    workName = summary.operationType;
                } else {
                    workName = null;
                }
                // Application and seeding report the applied total, harvest the harvested total
                if (kotlin.jvm.internal.Intrinsics.areEqual(workName, WorkType.APPLICATION.getWorkName()) || kotlin.jvm.internal.Intrinsics.areEqual(workName, WorkType.SEEDING.getWorkName())) {
                    FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds.getFieldOperation();
                    // Application or seeding without a rate target falls through to the harvest
                    // check, fails it, and ends with null.
                    if ((fieldOperation != null ? fieldOperation.getRateTarget() : null) != null) {
                        mutablePair.setLeft(R.string.APPLIED_TOTAL);
                        FieldOperationSummary2 fieldOperation2 = fieldOperationWithEmbeds.getFieldOperation();
                        mutablePair.setRight(fieldOperation2 != null ? fieldOperation2.getTotalRate() : null);
                        return new kotlin.Pair<>(mutablePair.getKey(), mutablePair.getValue());
                    }
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(workName, WorkType.HARVEST.getWorkName())) {
                    FieldOperationSummary2 harvestOperation = fieldOperationWithEmbeds.getFieldOperation();
                    // The crop name must equal "COTTON" exactly; for example "Cotton" gets the wet
                    // weight label. Both labels report the wet mass.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(harvestOperation != null ? harvestOperation.getCropName() : null, "COTTON")) {
                        mutablePair.setLeft(R.string.TOTAL_SEED_COTTON);
                        FieldOperationSummary2 harvestOperation2 = fieldOperationWithEmbeds.getFieldOperation();
                        mutablePair.setRight(harvestOperation2 != null ? harvestOperation2.getWetMass() : null);
                    } else {
                        mutablePair.setLeft(R.string.TOTAL_WET_WEIGHT);
                        FieldOperationSummary2 harvestOperation2 = fieldOperationWithEmbeds.getFieldOperation();
                        mutablePair.setRight(harvestOperation2 != null ? harvestOperation2.getWetMass() : null);
                    }
                    return new kotlin.Pair<>(mutablePair.getKey(), mutablePair.getValue());
                }
                // Any other operation type, or a missing operation, yields null rather than a
                // pair.
                return null;
            default:
                kotlin.Pair pair = (kotlin.Pair) input;
                Map<WorkType, List<String>> map3 = OperationDetailsViewModel.groupedStatisticsKeys;
                // True only when the pair exists and its second element is non-null; the first
                // element is not checked.
                if ((pair != null ? (SimpleUnitValue) pair.getSecond() : null) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
