/*
 * Runs one of three actions on each consumed value, chosen by mode and bound to target. Mode 0
 * builds a machine's breadcrumb LiveData for MapTabFragment and stores it in two maps keyed by
 * server id, along with a first-item view of it. That LiveData combines a polling start-of-day
 * query, the selected field name and three equipment settings, and filters breadcrumbs on every
 * change. Mode 1 forwards the value to a FailableConsumer, and any other mode appends a translator
 * to a list.
 */
package app.map;

import app.model.MachineEntity;
import app.repository.SettingsRepository;
import app.repository.StartOfDayQuery;
import app.repository.SyncTaskContext;

import com.wellatec.myoperations.utility.PollingLiveData;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.text.translate.CharSequenceTranslator;

public final class MachineFlowConsumer implements Consumer {
    /**
     * Also fixes what target must be: MapTabFragment for 0, a FailableConsumer for 1, and a List
     * of CharSequenceTranslator otherwise.
     */
    public final int mode;

    public final Object target;

    public MachineFlowConsumer(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                MapTabFragment mapTabFragment = (MapTabFragment) target;
                MachineEntity machineEntity = (MachineEntity) obj;
                MapTabViewModel mapTabViewModel = mapTabFragment.mapViewModel;
                mapTabViewModel.getClass();
                // Fails fast on a null machine, before any LiveData is built.
                Intrinsics.checkNotNullParameter(machineEntity, "machine");
                kotlinx.coroutines.CoroutineScope coroutineScope = androidx.lifecycle.ViewModelKt.getViewModelScope(mapTabViewModel);
                SyncTaskContext syncAdapter = mapTabViewModel.breadcrumbsRepository;
                syncAdapter.getClass();
                // Seeded with an empty list, given 5000 ms, and run with StartOfDayQuery for this
                // machine on the IO dispatcher inside the view model's scope, so it ends with that
                // scope.
                PollingLiveData pollingLiveData = new PollingLiveData(Collections.emptyList(), 5000L, new StartOfDayQuery(syncAdapter, machineEntity), coroutineScope, kotlinx.coroutines.Dispatchers.getIO());
                SettingsRepository settingsRepository = mapTabViewModel.getSettingsRepository();
                // Both boolean settings default to true, so the map layer and location history
                // stay enabled until a setting turns them off.
                kotlinx.coroutines.flow.Flow<Boolean> mapping = settingsRepository.observeBooleanSetting("EQUIPMENT_MAP_LAYER_ENABLED", true);
                kotlinx.coroutines.flow.Flow<Boolean> layerHistory = settingsRepository.observeBooleanSetting("EQUIPMENT_LOCATION_HISTORY_ENABLED", true);
                kotlinx.coroutines.flow.Flow disabledTypes = settingsRepository.observeSetting("EQUIPMENT_DISABLED_TYPES");
                // combine emits only after all five flows have emitted once, then recomputes
                // filterBreadcrumbs with the latest value of each. A null selected field name is
                // passed on as an empty string.
                androidx.lifecycle.LiveData live = androidx.lifecycle.FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(androidx.lifecycle.FlowLiveDataConversions.asFlow(mapTabViewModel.selectedFieldName), androidx.lifecycle.FlowLiveDataConversions.asFlow(pollingLiveData), mapping, disabledTypes, layerHistory, (mach, points, completed, machs, fur, continuation) -> BreadcrumbFilterCoroutine.filterBreadcrumbs(mach != null ? (String) mach : "", (List) points, (Boolean) completed, (java.util.Set) machs, (Boolean) fur, machineEntity)));
                // A server id that is already present overwrites its earlier LiveData entry.
                mapTabFragment.liveDataByFieldId.put(machineEntity.getServerId(), live);
                // Derived view holding only the first filtered item, or null when the filtered
                // list is empty.
                mapTabFragment.secondaryLiveDataByFieldId.put(machineEntity.getServerId(), androidx.lifecycle.Transformations.map(live, (kotlin.jvm.functions.Function1<List, Object>) kotlin.collections.CollectionsKt::firstOrNull));
                return;
            case 1:
                // Failable.accept rethrows any checked exception from the consumer as an unchecked
                // one.
                Failable.accept((FailableConsumer) target, obj);
                return;
            // Any mode other than 0 and 1 lands here and appends the value as a
            // CharSequenceTranslator.
            default:
                ((List<CharSequenceTranslator>) target).add((CharSequenceTranslator) obj);
                return;
        }
    }
}
