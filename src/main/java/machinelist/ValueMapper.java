/*
 * A single Function whose kind code selects both the owning view model type and how an input is
 * mapped. Kind 0 maps an organization to that organization's machine LiveData. Kind 1 maps a set
 * of ids to chemicals. Kind 2 picks the selected field's monitor measurements and turns them into
 * adjust-settings values. Kind 3 formats machine measurements into three display strings. Any
 * other kind returns a moisture-range LiveData that a background load fills for harvest
 * operations. The owner must be the view model type matching the kind, or the cast throws
 * ClassCastException.
 */
package machinelist;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.monitor.mapping.MonitorMeasurementMapper;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.MachineMeasurements;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.MonitorMeasurements;
import com.wellatec.myoperations.utility.NumberFormatter;

import app.ui.harvest.DataCollectionMachineViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.model.FieldOperationSummary2;

import app.machine.monitor.MonitorViewModel;

import operationdetails2.HarvestMoistureRangeLambda;
import operationdetails2.OperationDetailsViewModel;

import app.repository.ProductViewModel;

import machine.status.WorkType;

import app.tankmixcreation.LorneTroRateViewModel;


public final class ValueMapper implements Function {
    public final int kind;
    public final ViewModel owner;

    public ValueMapper(ViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        Object result = null;
        switch (this.kind) {
            case 0:  {
                MachineListViewModel machineListViewModel = (MachineListViewModel) this.owner;
                OrgEntity org = (OrgEntity) input;
                String orgId;
                // A null organization or a null id becomes an empty id here rather than failing.
                if (org == null || (orgId = org.getId()) == null) {
                    orgId = "";
                }
                CoroutineScope scope = ViewModelKt.getViewModelScope(machineListViewModel);
                // The repository is given the view model's own coroutine scope along with the id.
                return machineListViewModel.getMachinesRepository().machinesLiveData(orgId, scope);
            }
            case 1 :  {
                LorneTroRateViewModel lorneTroRateViewModel = (LorneTroRateViewModel) this.owner;
                // The set is copied into a list, so the order of ids follows the set's iteration
                // order.
                List ids = CollectionsKt.toList((Set) input);
                ProductViewModel productViewModel = lorneTroRateViewModel.getChemicalRepository();
                return productViewModel.getChemicalsByIds(ids);
            }
            case 2 : {
                DataCollectionMachineViewModel dataCollectionMachineViewModel = (DataCollectionMachineViewModel) this.owner;
                Map map = (Map) input;
                String selectedField = dataCollectionMachineViewModel.getSelectedField();
                // The result stays null when no field is selected, the map is null, or the map has
                // no measurements for that field.
                if (selectedField != null && map != null && map.get(selectedField) != null) {
                    result = MonitorMeasurementMapper.INSTANCE.toAdjustSettingValues((MonitorMeasurements) map.get(selectedField));
                }
                return result;
            }
            case 3: {
                MonitorViewModel monitorViewModel = (MonitorViewModel) this.owner;
                MachineMeasurements machineMeasurements = (MachineMeasurements) input;
                ArrayList arrayList = new ArrayList<>();
                // Without measurements, -1 is used for each of the three slots; how those render
                // is left to NumberFormatter.
                if (machineMeasurements == null) {
                    arrayList.add(NumberFormatter.Companion.formatPercent(-1.0));
                    arrayList.add(NumberFormatter.Companion.formatPercent(-1.0));
                    arrayList.add(NumberFormatter.Companion.formatCountWithLabel(monitorViewModel.getApplication().getString(R.string.hrs), -1));
                } else {
                    double fuelLevel = machineMeasurements.getFuelLevel();
                    arrayList.add(NumberFormatter.Companion.formatPercent(fuelLevel));
                    arrayList.add(NumberFormatter.Companion.formatPercent(machineMeasurements.getDefLevel()));
                    // The hours are truncated by the int cast, e.g. 1234.9 separator hours become
                    // 1234. The list order is fuel, DEF, then hours.
                    int wholeHours = (int) machineMeasurements.getTotalSeparatorHours();
                    arrayList.add(NumberFormatter.Companion.formatCountWithLabel(monitorViewModel.getApplication().getString(R.string.hrs), wholeHours));
                }
                return arrayList;
            }
            default: {
                OperationDetailsViewModel operationDetailsViewModel = (OperationDetailsViewModel) this.owner;
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) input;
                Map<WorkType, List<String>> groupedStatisticsKeys = OperationDetailsViewModel.Companion.getGroupedStatisticsKeys();
                // This LiveData starts out empty. For harvest operations the launched block fills
                // it later; for anything else it never gets a value.
                MutableLiveData<Pair<Double, Double>> moistureRange = new MutableLiveData<>();
                boolean isHarvest=false;
                if (fieldOperationWithEmbeds != null) {
                    FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds.getFieldOperation();
                    if (fieldOperation != null) {
                        // A null operation or a null summary leaves isHarvest false, so no load is
                        // started.
                        isHarvest = fieldOperation.isHarvest();
                    }
                }
                if (isHarvest) {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(operationDetailsViewModel);
                    HarvestMoistureRangeLambda block = new HarvestMoistureRangeLambda(operationDetailsViewModel, fieldOperationWithEmbeds, moistureRange);
                    // The work runs on the view model's IO dispatcher in its own scope, and the
                    // lambda adapts the block to the coroutine signature; the empty LiveData is
                    // returned before the work finishes.
                    BuildersKt.launch(scope, operationDetailsViewModel.dispatcherIO, CoroutineStart.DEFAULT, (launchScope, continuation) -> block.invoke(continuation));
                }
                return moistureRange;
            }
        }
    }
}
