/*
 * Converts one value into another for LiveData mapping, with the id given at construction choosing
 * the conversion. The options are: sorting a list by name, collecting the distinct non-empty types
 * of a chemical list, testing whether a field operation is contributed work, formatting a period
 * as a percentage, or formatting a harvest starch average. Each branch takes one Object and
 * returns one Object, so the caller must pass the type its id expects, or the cast throws
 * ClassCastException.
 */
package app.zallevio;

import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.utility.FieldOperationFormatter;

import app.model.ChemicalEntity;
import app.model.FieldOperationSummary2;
import app.operations2.FieldOperationUiModel;
import machine.status.WorkType;
import app.sort3.NameComparator;
import operationdetails2.OperationDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.PeriodType;

import kotlin.collections.CollectionsKt;

public final class ValueMapper implements androidx.arch.core.util.Function<Object, Object> {
    public final int id;

    public ValueMapper(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Shared fallback that case 3 and the default case return as null when no value is found.
        Object result = null;
        boolean contributed = false;
        switch (this.id) {
            case 0:
                List list = (List) obj;
                // Sorts the incoming list in place and returns the same instance, so the source
                // list is reordered too and must be mutable.
                Collections.sort(list, new NameComparator(1));
                return list;
            case 1: {
                List chemicals = (List) obj;
                Intrinsics.checkNotNull(chemicals, "it");
                Iterable iterable = (Iterable) chemicals;
                // Presized to the input's size when it is a Collection, and to 10 otherwise.
                ArrayList types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ChemicalEntity chemical : (Iterable<ChemicalEntity>) iterable) {
                    types.add(chemical.getType());
                }
                // distinct keeps the first occurrence of each type in input order. For example,
                // ["B", "", "A", "B"] becomes ["B", "", "A"], and then ["B", "A"] once the empty
                // string is dropped below.
                Iterable distinctTypes = (Iterable) CollectionsKt.distinct(types);
                ArrayList nonEmptyTypes = new ArrayList<>();
                for (Object type : distinctTypes) {
                    // A null type throws NullPointerException here; only empty strings are
                    // filtered out.
                    if (((String) type).length() > 0) {
                        nonEmptyTypes.add(type);
                    }
                }
                return CollectionsKt.toList(nonEmptyTypes);
            }
            case 2: {
                FieldOperationUiModel fieldOperationUiModel = (FieldOperationUiModel) obj;
                if (fieldOperationUiModel != null) {
                    WorkType contributedKind = WorkType.CONTRIBUTED;
                    // A null input and any work type other than CONTRIBUTED both give false.
                    if (fieldOperationUiModel.getWorkType() == contributedKind) {
                        contributed = true;
                    }
                }
                return contributed;
            }
            case 3: {
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) obj;
                Map<WorkType, List<String>> namesByKind = OperationDetailsViewModel.groupedStatisticsKeys;
                int period;
                if (fieldOperationWithEmbeds != null) {
                    PeriodType periodType = FieldOperationFormatter.periodType;
                    FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds.getFieldOperation();
                    Intrinsics.checkNotNull(fieldOperation, "it.fieldOperation");
                    period = FieldOperationFormatter.Helpers.computePeriod(fieldOperation, fieldOperationWithEmbeds.getBoundary());
                } else {
                    period = -1;
                }
                // A period of 42 yields "42%". A null input sets -1, so it and any negative period
                // give null instead of a string.
                return period >= 0 ? period + "%" : result;
            }
            default: {
                FieldOperationWithEmbeds fieldOperationWithEmbeds2 = (FieldOperationWithEmbeds) obj;
                Map<WorkType, List<String>> namesByKind = OperationDetailsViewModel.groupedStatisticsKeys;
                if (fieldOperationWithEmbeds2 != null) {
                    FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds2.getFieldOperation();
                    if (fieldOperation != null) {
                        // Any missing link (null input, null field operation or no measurement of
                        // this type) leaves the result null.
                        FieldOperationMeasurement findMeasurement = FieldOperationSummary2.findMeasurement("HarvestStarchResult", fieldOperation.measurementTypes);
                        if (findMeasurement != null) {
                            result = FieldOperationSummary2.formatValue(findMeasurement.getAverageStarch(), null);
                        }
                    }
                }
                return result;
            }
        }
    }
}
