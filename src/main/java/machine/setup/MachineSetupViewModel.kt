/*
 * Holds the state for the machine setup screen. A server id set in machineNameState selects a
 * machine observed from the repository. That machine is turned into the list rows and compared
 * with the name being edited. One-off UI signals, such as save/cancel visibility and edit
 * permission, go out through a shared flow that the screen collects.
 */
package machine.setup

import com.wellatec.myoperations.utility.DefaultDispatchers
import app.managers.IotManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.MachineEntity
import app.repository.MachinesRepository
import com.wellatec.api.axiom.generated.v3.Version
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.VersionDisplay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue

class MachineSetupViewModel(
  @JvmField val machineRepo: MachinesRepository,
  private val util: VersionDisplay,
  @JvmField val context: MyOperationApplication,
  val dispatcherProvider: DispatcherSource,
  private val permissionsRepository: PermissionsRepository,
  private val application: MyOperationApplication,
  val uiMessageService: SnackbarQueue
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: MyOperationApplication) : this(MachinesRepository.get(application), VersionDisplay(),
        application, DefaultDispatchers(), IotManager.permissionsRepository, application, SnackbarQueue())

    /**
     * Starts empty; each new id set here switches which repository source machineName follows.
     */
    val machineNameState = MutableLiveData("")
    /**
     * The string is the machine server id; each id observes that machine in the repository.
     */
    val machineName = machineNameState.switchMap {
        machineRepo.machineLiveData(it)
    }
    /**
     * Current text of the name field; the init block compares it with the stored machine name.
     */
    val editingState = MutableStateFlow<String>("")
    /**
     * Rebuilt on every machine update as five rows in fixed order: VIN header, machine section
     * title, display details, tablet section title, terminal details. A missing VIN or missing
     * terminal fields become empty strings.
     */
    val machineSetupItems = machineName.map { machine ->
        listOf(
            MachineSetupItem.MachineSetupIdHeader(machine.vin ?: ""),
            MachineSetupItem.MachineSetupSectionHeader(context.getString(R.string.header_machine_setup)),
            MachineSetupItem.MachineSetupDisplayModel(
                machine.name ?: machine.defaultMachineName,
                machine.sn,
                util.getMachineHardwareVersion(machine.model)
            ),
            MachineSetupItem.MachineSetupSectionHeader(context.getString(R.string.machine_setup_tablet_info)),
            MachineSetupItem.MachineSetupTerminalModel(
                machine.terminalInfoModel ?: "",
                machine.terminalInfoSN ?: "",
                machine.terminalInfoVersion ?: ""
            )
        )
    }

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit waits
     * for every active collector to take it.
     */
    val uiEvents = MutableSharedFlow<UiEvent>()
    val uiEventFlow = uiEvents.asSharedFlow()

    init {
        // Show the save/cancel buttons while the edited name differs from the machine's name
        viewModelScope.launch(dispatcherProvider.io()) {
            // combine waits until both flows have a value, then reruns on each field change or
            // distinct machine update. For example, stored name "Pump 1" with field "Pump 1" hides
            // the buttons, and "Pump 2" shows them. A machine with a null name compares unequal
            // even to an empty field.
            combine(editingState, machineName.asFlow().filterNotNull().distinctUntilChanged()) { s, machine ->
                uiEvents.emit(UiEvent.ShowSaveCancelButtons(machine.name != s))
            }.collect()
        }
    }

    /**
     * Each call launches another collector, so repeated calls add parallel observers. Any non-null
     * permission record counts as having the permission.
     */
    fun checkUserHasEditEquipmentPermission() {
        viewModelScope.launch {
            permissionsRepository.observePermission(
                application.userAccountName,
                application.currentOrg.id,
                "EDIT_EQUIPMENT_LIST"
            ).asFlow().collect {
                uiEvents.emit(UiEvent.HasEditEquipmentPermission(it != null))
            }
        }
    }

    // The display and terminal details come from the machine's first display and first terminal.
    private val MachineEntity.defaultMachineName: String get() = serverId
    /**
     * Empty string when the display list is null or empty.
     */
    private val MachineEntity.sn: String get() = displays.displaies?.firstOrNull()?.serialNumber ?: ""
    private val MachineEntity.model: Version? get() = displays.displaies?.firstOrNull()?.firmwareVersion
    /**
     * Prefers the first terminal's hardwareType and falls back to its type.
     */
    private val MachineEntity.terminalInfoModel: String? get() = terminals.terminals?.firstOrNull()?.let { it.hardwareType ?: it.type }
    private val MachineEntity.terminalInfoSN: String? get() = terminals.terminals?.firstOrNull()?.serialNumber
    private val MachineEntity.terminalInfoVersion: String? get() = terminals.terminals?.firstOrNull()?.firmwareVersion?.number
    /**
     * Delegates to VersionDisplay.formatVersionLabel with the app context, passing null when there
     * is no display.
     */
    private fun VersionDisplay.getMachineHardwareVersion(version: Version?): String = VersionDisplay.formatVersionLabel(version, context)

    /**
     * Signals emitted through uiEvents; ResetEvent and DismissEvent are not emitted in this class.
     */
    sealed class UiEvent {
        data class ShowSaveCancelButtons(val visible: Boolean): UiEvent()
        data class HasEditEquipmentPermission(val enabled: Boolean = false): UiEvent()
        object ResetEvent: UiEvent()
        object DismissEvent: UiEvent()
    }
}
