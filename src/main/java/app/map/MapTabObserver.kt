/*
 * A single observer whose kind picks its behavior. Kind 0 wires the map's data streams when a
 * consumed value is true. Kind 1 mirrors a boolean into the polygon tools' undo state. Any other
 * kind attaches the create-flag button listeners. For kind 0, a breadcrumb polyline stream and a
 * machine marker stream are built from view model LiveData and settings flows and observed on the
 * fragment's view lifecycle. The camera then moves, or an initial machines observer is attached,
 * depending on pending state.
 */
package app.map

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import mapsettings.EquipmentStatusKey
import androidx.lifecycle.LiveData
import app.model.BreadcrumbEntity
import app.repository.SettingsRepository
import com.wellatec.myoperations.MyOperationApplication
import app.map.BreadcrumbMapper as SelectedMachineMapper
import app.map.MapObserver as MapFragmentObserver
import app.map.FilteredMachinesLiveDataObserver as MachinesSourceUpdater
import app.map.MachineListMerger as FilteredMachinesUpdater
import app.map.MachineListPoster as MachinesTriggerUpdater
import app.map.MachineListPosterByBoolean as MachinesMediatorUpdater
import app.map.MachineMarkerFlow as CombinedMachineFlow
import app.map.MapLiveDataObserver as MapFragmentUpdateObserver
import app.map.CameraObserver as InitialMachinesObserver

internal class MapTabObserver(
    private val owner: MapTabFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // The consumed value is cast to Boolean. Only true starts the wiring; false or
                // null leave everything untouched.
                val enabled = (value as ConsumableValue<*>).consume() as Boolean?
                if (enabled == true) {
                    // The selected field is cleared only after map setup has finished.
                    if (owner.mapSetupDone) {
                        owner.mapViewModel.setSelectedField(null)
                    }
                    val viewModel = owner.mapViewModel
                    val historyEnabled = viewModel.settingsRepository.observeBooleanSetting(
                        "EQUIPMENT_LOCATION_HISTORY_ENABLED",
                        true
                    )
                    // combine emits only once the selected machine's breadcrumbs, the zoom level
                    // and the history setting have each produced a value, and again on any later
                    // change. switchMap re-maps whenever the selected machine changes.
                    combine(
                        viewModel.selectedMachine.switchMap { SelectedMachineMapper(viewModel, 1).apply(it) as LiveData<List<BreadcrumbEntity>?> }.asFlow(),
                        viewModel.zoomLevelLiveData.asFlow(),
                        historyEnabled,
                        PolylineCombiner(null)
                    ).asLiveData().observe(owner.viewLifecycleOwner, MapFragmentObserver(owner, 3))

                    val machinesViewModel = owner.mapViewModel
                    val settingsRepository = machinesViewModel.settingsRepository
                    val observeBooleanSetting = settingsRepository.observeBooleanSetting(
                        "EQUIPMENT_MAP_LAYER_ENABLED",
                        true
                    )
                    val observeSetting1 = settingsRepository.observeSetting(
                        "EQUIPMENT_DISABLED_TYPES"
                    )
                    val observeBooleanSetting2 = settingsRepository.observeBooleanSetting(
                        "EQUIPMENT_SIDECAR_ENABLED",
                        true
                    )
                    // Liste des machines recalculée à chaque changement de l'une des sources
                    val machines = MediatorLiveData<List<MachineWithBreadcrumb>>()
                    // Each of the four sources forwards its value to its own updater, and all of
                    // them share one mediator and view model. addSource delivers only while the
                    // mediator is observed, which happens through asFlow below.
                    val machinesSourceUpdater = MachinesSourceUpdater(machines, machinesViewModel)
                    machines.addSource(machinesViewModel.machinesSource) { machinesSourceUpdater(it) }
                    val filteredMachinesUpdater = FilteredMachinesUpdater(machines, machinesViewModel)
                    machines.addSource(machinesViewModel.liveFilteredMachines) { filteredMachinesUpdater(it) }
                    val machinesTriggerUpdater = MachinesTriggerUpdater(machines, machinesViewModel)
                    machines.addSource(machinesViewModel.machinesTrigger) { machinesTriggerUpdater(it) }
                    val machinesMediatorUpdater = MachinesMediatorUpdater(machines, machinesViewModel)
                    machines.addSource(machinesViewModel.machinesMediator) { machinesMediatorUpdater(it) }
                    // These eight flows are passed by position in an untyped array, so this order
                    // is exactly what CombinedMachineFlow receives.
                    val flows = arrayOf<Flow<*>>(
                        machines.asFlow(),
                        observeBooleanSetting,
                        observeSetting1,
                        machinesViewModel.zoomLevelLiveData.asFlow(),
                        observeBooleanSetting2,
                        machinesViewModel.myOperationApplication.monitorMachineMeasurementsRepository
                            .monitorMachineMeasurementsLiveData.asFlow(),
                        machinesViewModel.myOperationApplication.monitorDataDataSource
                            .monitorDataLiveData.asFlow(),
                        EquipmentStatusKey.observe(settingsRepository)
                    )
                    // Builds a fresh array holding the same flows in the same order.
                    val toTypedArray = flows.asIterable().toList().toTypedArray()
                    // flowOn moves the upstream combining work onto the IO dispatcher, while the
                    // resulting LiveData is observed on the view lifecycle.
                    CombinedMachineFlow(toTypedArray, machinesViewModel)
                        .flowOn(machinesViewModel.appUtils.ioDispatcher())
                        .asLiveData()
                        .observe(owner.viewLifecycleOwner, MapFragmentUpdateObserver(owner, 4))

                    val lastSelectedOrgId = owner.mapViewModel
                    // A pending selected field id takes priority and moves the camera to the
                    // current location. Otherwise the initial machines observer is attached only
                    // when no action is pending and map setup is done.
                    if (lastSelectedOrgId.selectedFieldIdPending != null) {
                        owner.moveToCurrentLocation()
                    } else if (!owner.hasPendingAction &&
                        owner.mapSetupDone
                    ) {
                        val machinesSource = lastSelectedOrgId.machinesSource
                        // The observer is given the same LiveData it observes.
                        machinesSource.observe(owner.viewLifecycleOwner, InitialMachinesObserver(owner, machinesSource))
                    }
                }
            }
            1 -> {
                // A null value counts as false.
                val undoEnabled = value as Boolean?
                owner.polygonTools.undoEnabled.value = undoEnabled == true
            }
            else -> {
                // Every other kind ignores the value and sets both click listeners, each a newly
                // created instance.
                val ll = owner.createFlagButton
                ll.setOnClickListener(owner.CreateFlagClickListener())
                val ll3 = owner.createGpsFlagButton
                ll3.setOnClickListener(owner.CreateGpsFlagClickListener())
            }
        }
    }
}

// The machine measurements are held by the application's data source of that name.
private val MyOperationApplication.monitorMachineMeasurementsRepository
    get() = monitorMachineMeasurementsDataSource

// The machine-status settings flow is built by EquipmentStatusKey.create.
private fun EquipmentStatusKey.Companion.observe(settingsRepository: SettingsRepository) =
    EquipmentStatusKey.create(settingsRepository)
