/*
 * Maps an input to a result using the ViewModel held in owner, with kind choosing the owner type
 * and the work done. Three cases look up repository data by a string: a chemical search, guidance
 * lines, and a machine by equipment id. Case 2 turns engine-hour readings into a formatted label.
 * The default case builds a coroutine-backed LiveData that runs an equipment model builder for a
 * field operation.
 */
package app.dalderix;

import androidx.lifecycle.ViewModel;

import app.repository.GuidanceLineRepository;
import app.data.dao.ZalmeLorDao;
import app.machine.monitor.MonitorViewModel;
import app.ui.actions.GuidanceLineListViewModel;
import operationdetails2.WorkDetailsEquipmentModelsBuilder;
import operationdetails2.OperationDetailsViewModel;
import machine.setup.MachineSetupViewModel;

import com.wellatec.api.axiom.generated.v3.AbstractMeasurement;
import com.wellatec.api.axiom.generated.v3.EngineHours;
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.utility.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;
import java.util.Map;

import androidx.arch.core.util.Function;

import kotlin.collections.CollectionsKt;

import machine.status.WorkType;

public final class ViewModelMapper implements Function {
    /**
     * Values 0 to 3 pick a case, and any other value uses the operation-details builder.
     */
    public final int kind;
    /**
     * Cast in apply to the ViewModel type that kind expects; a mismatch fails with
     * ClassCastException.
     */
    public final ViewModel owner;

    public ViewModelMapper(ViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object it) {
        int kind = this.kind;
        MeasurementAsDouble measurement = null;
        ViewModel trackingRepository = this.owner;
        switch (kind) {
            case 0:
                DaldeRixViewModel daldeRixViewModel = (DaldeRixViewModel) trackingRepository;
                String searchString = (String) it;
                Intrinsics.checkNotNullParameter(daldeRixViewModel, "this$0");

                Intrinsics.checkNotNullExpressionValue(searchString, "searchString");
                return daldeRixViewModel.getChemicalRepository().searchChemicals(searchString);
            case 1:
                GuidanceLineListViewModel guidanceViewModel = (GuidanceLineListViewModel) trackingRepository;
                String search = (String) it;
                Intrinsics.checkNotNullParameter(guidanceViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(search, "it");
                // The flag is read on every call, so changing it affects the next search value,
                // not a query that has already been returned.
                boolean selectedOnly = guidanceViewModel.getShowSelectedOnly();
                GuidanceLineRepository repository = guidanceViewModel.getRepository();
                repository.getClass();
                ZalmeLorDao dao = repository.getGuidanceLineDao();
                // In selected-only mode the search lists work definitions; otherwise loadZalmeLor
                // runs with the same search text.
                if (selectedOnly) {
                    return dao.listWorkDefinitions(search);
                } else {
                    return dao.loadZalmeLor(search);
                }
            case 2:
                MonitorViewModel monitorViewModel = (MonitorViewModel) trackingRepository;
                List<EngineHours> engineHours = (List<EngineHours>) it;
                Intrinsics.checkNotNullParameter(monitorViewModel, "this$0");
                String description = monitorViewModel.getApplication().getString(R.string.hrs);
                Intrinsics.checkNotNullExpressionValue(description, "getApplication<Applicati\u2026).getString(R.string.hrs)");
                Intrinsics.checkNotNullExpressionValue(engineHours, "engineHours");
                // Only the first entry is used; an empty list gives null and therefore no reading.
                EngineHours entry = (EngineHours) CollectionsKt.firstOrNull(engineHours);
                AbstractMeasurement reading = entry != null ? entry.getReading() : null;
                if (reading instanceof MeasurementAsDouble) {
                    measurement = (MeasurementAsDouble) reading;
                }
                // -1 marks a missing value and stays when there is no entry, when the reading is
                // not a MeasurementAsDouble, or when its value is null.
                int hours = -1;
                if (measurement != null) {
                    Double d = measurement.getValueAsDouble();
                    if (d != null) {
                        double decision = d;
                        // roundToInt rounds to the nearest integer with ties going up, so 12.5
                        // hours becomes 13 and 12.4 becomes 12.
                        hours = kotlin.math.MathKt.roundToInt(decision);
                    }
                }
                monitorViewModel.formatter.getClass();
                // The hrs string is the label, and the formatter receives the hour count even when
                // it is -1.
                return NumberFormatter.Companion.formatCountWithLabel(description, hours);
            case 3:
                MachineSetupViewModel setupViewModel = (MachineSetupViewModel) trackingRepository;
                String equipmentId = (String) it;
                Intrinsics.checkNotNullParameter(setupViewModel, "this$0");

                return setupViewModel.machineRepo.machineLiveData(equipmentId);
            default:
                OperationDetailsViewModel detailsViewModel = (OperationDetailsViewModel) trackingRepository;
                FieldOperationWithEmbeds fieldOp = (FieldOperationWithEmbeds) it;
                Intrinsics.checkNotNullParameter(detailsViewModel, "this$0");
                // The builder receives both the field operation and the view model. It runs as the
                // liveData block on the view model's IO dispatcher once the returned LiveData
                // gains an active observer.
                WorkDetailsEquipmentModelsBuilder buildstrategy = new WorkDetailsEquipmentModelsBuilder(fieldOp, detailsViewModel);
                return androidx.lifecycle.CoroutineLiveDataKt.liveData(detailsViewModel.dispatcherIO, (kotlin.jvm.functions.Function2) (scope, c) -> buildstrategy.invoke((androidx.lifecycle.LiveDataScope) scope, (kotlin.coroutines.Continuation) c));
        }
    }
}
