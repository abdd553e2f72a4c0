/*
 * Maps operation, permission and unit data to values for the operation screens, with kind choosing
 * one of five mappings. Kinds 0 and 1 report whether a value is present, and kind 2 extracts an
 * average wet mass. Kind 3 reports whether more than one state is selected, and any other kind
 * flattens unit-of-measurement lists into UnitOfMeasure objects.
 */
package app.map;

import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.FieldOperationSummary2;
import app.model.UnitOfMeasurementItem;
import app.model.UserBusinessActivity;
import app.model.VariableRepresentationWithUnitOfMeasurement;
import app.operations2.FieldOperationUiModel;
import app.repository.VariableRepresentationsRepository;
import app.viewmodel.mapping.ZalmeLorState;
import androidx.arch.core.util.Function;
import machine.status.WorkType;
import operationdetails2.OperationDetailsViewModel;

public final class OperationPredicate implements Function {
    public final int kind;

    public OperationPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object input) {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                if (((UserBusinessActivity) input) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 1:
                if (((FieldOperationUiModel) input) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 2:
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) input;
                Map<WorkType, List<String>> map = OperationDetailsViewModel.groupedStatisticsKeys;
                if (fieldOperationWithEmbeds != null) {
                    FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds.getFieldOperation();
                    if (fieldOperation != null) {
                        // Looks up the measurement of type "HarvestWetMassResult" among the
                        // operation's measurement types. A null input, a missing operation or no
                        // such measurement all give null.
                        FieldOperationMeasurement findMeasurement = FieldOperationSummary2.findMeasurement("HarvestWetMassResult", fieldOperation.getMeasurementTypes());
                        // Only the average wet mass is converted, and the second argument to
                        // toUnitValue is null.
                        return findMeasurement != null ? FieldOperationSummary2.toUnitValue(findMeasurement.getAverageWetMass(), null) : null;
                    }
                }
                return null;
            case 3:
                List it = (List) input;
                // Throws if the list is null, unlike the last kind, which treats a null list as
                // empty.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                ArrayList arrayList = new ArrayList();
                for (Object obj : it) {
                    if (((ZalmeLorState) obj).getSelected()) {
                        arrayList.add(obj);
                    }
                }
                // Needs at least two selected entries: two or more give true, one or none give
                // false.
                if (arrayList.size() <= 1) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                List list = (List) input;
                ArrayList arrayList2 = new ArrayList();
                // A null list yields an empty result. Otherwise every unit item of every
                // representation is converted in list order, and duplicates are kept.
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        VariableRepresentationWithUnitOfMeasurement variableRepresentationWithUnitOfMeasurement = (VariableRepresentationWithUnitOfMeasurement) it2.next();
                        List<UnitOfMeasurementItem> unitOfMeasurementList = variableRepresentationWithUnitOfMeasurement.getUnitOfMeasurementList();
                        for (UnitOfMeasurementItem unitOfMeasurementItem : unitOfMeasurementList) {
                            // Fields are copied one to one, except that decimal becomes the
                            // maximum fraction digits and id becomes the vrId.
                            UnitOfMeasure unitOfMeasure = new UnitOfMeasure();
                            unitOfMeasure.setUnitOfMeasure(unitOfMeasurementItem.unitOfMeasure);
                            unitOfMeasure.setMinimumValue(unitOfMeasurementItem.minimumValue);
                            unitOfMeasure.setMaximumValue(unitOfMeasurementItem.maximumValue);
                            unitOfMeasure.setMaxFractionDigits(unitOfMeasurementItem.decimal);
                            unitOfMeasure.setLabel(unitOfMeasurementItem.label);
                            unitOfMeasure.setVrId(unitOfMeasurementItem.id);
                            unitOfMeasure.setDefault(unitOfMeasurementItem.isDefault);
                            arrayList2.add(unitOfMeasure);
                        }
                    }
                }
                return arrayList2;
        }
    }
}
