package app.dalderix;

import androidx.lifecycle.h1_2;

import app.repository.GuidanceLineRepository;
import app.data.dao.ZalmeLorDao;
import app.machine.monitor.MonitorViewModel;
import app.ui.actions.GuidanceLineListViewModel;
import operationdetails2.WorkDetailsEquipmentModelsBuilder;
import app.operationdetails2.OperationDetailsViewModel;
import machine.setup.MachineSetupViewModel;

import com.wellatec.api.axiom.generated.v3.AbstractMeasurement;
import com.wellatec.api.axiom.generated.v3.EngineHours;
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.utility.NumberFormatter;

import hp.k_2;

import j1.c_2;

import java.util.List;
import java.util.Map;

import o.a_2;

import vo.w_2;

import machine.status.WorkType;

/**
 * owner is cast according to kind, so it must be the view model that the matching case expects.
 */
public final class ViewModelMapper implements a_2 {
    public final int kind;
    public final h1_2 owner;

    public ViewModelMapper(h1_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object it) {
        int kind = this.kind;
        MeasurementAsDouble measurement = null;
        h1_2 trackingRepository = this.owner;
        switch (kind) {
            case 0:
                DaldeRixViewModel daldeRixViewModel = (DaldeRixViewModel) trackingRepository;
                String searchString = (String) it;
                k_2.h(daldeRixViewModel, "this$0");

                k_2.g(searchString, "searchString");
                return daldeRixViewModel.chemicalRepository.searchChemicals(searchString);
            case 1:
                GuidanceLineListViewModel guidanceViewModel = (GuidanceLineListViewModel) trackingRepository;
                String search = (String) it;
                k_2.h(guidanceViewModel, "this$0");
                k_2.g(search, "it");
                // showSelectedOnly is read on every apply, so a change to it takes effect at the
                // next search.
                boolean selectedOnly = guidanceViewModel.showSelectedOnly;
                GuidanceLineRepository repository = guidanceViewModel.repository;
                repository.getClass();
                ZalmeLorDao dao = repository.guidanceLineDao;
                if (selectedOnly) {
                    return dao.searchSelected(search);
                } else {
                    return dao.searchAll(search);
                }
            case 2:
                MonitorViewModel monitorViewModel = (MonitorViewModel) trackingRepository;
                List<EngineHours> engineHours = (List<EngineHours>) it;
                k_2.h(monitorViewModel, "this$0");
                String description = monitorViewModel.getApplication().getString(R.string.hrs);
                k_2.g(description, "getApplication<Applicati\u2026).getString(R.string.hrs)");
                k_2.g(engineHours, "engineHours");
                EngineHours entry = (EngineHours) w_2.Y(engineHours);
                AbstractMeasurement reading = entry != null ? entry.getReading() : null;
                // Only a MeasurementAsDouble reading produces hours. A missing entry, another
                // measurement type or a null value leaves hours at -1.
                if (reading instanceof MeasurementAsDouble) {
                    measurement = (MeasurementAsDouble) reading;
                }
                int hours = -1;
                if (measurement != null) {
                    Double d = measurement.getValueAsDouble();
                    if (d != null) {
                        double decision = d;
                        hours = c_2.e(decision);
                    }
                }
                monitorViewModel.formatter.getClass();
                // The -1 from a missing reading is still passed to formatCountWithLabel with the
                // hours label.
                return NumberFormatter.formatCountWithLabel(description, hours);
            case 3:
                MachineSetupViewModel setupViewModel = (MachineSetupViewModel) trackingRepository;
                String equipmentId = (String) it;
                k_2.h(setupViewModel, "this$0");

                return setupViewModel.machineRepo.getMachine(equipmentId);
            default:
                OperationDetailsViewModel detailsViewModel = (OperationDetailsViewModel) trackingRepository;
                FieldOperationWithEmbeds fieldOp = (FieldOperationWithEmbeds) it;
                Map<WorkType, List<String>> map = OperationDetailsViewModel.groupedStatisticsKeys;
                k_2.h(detailsViewModel, "this$0");
                // The builder gets the field operation and this view model and runs on
                // detailsViewModel.dispatcherIO.
                WorkDetailsEquipmentModelsBuilder buildstrategy = new WorkDetailsEquipmentModelsBuilder(fieldOp, detailsViewModel, null);
                return androidx.lifecycle.k_2.c(detailsViewModel.dispatcherIO, buildstrategy, 2);
        }
    }
}
