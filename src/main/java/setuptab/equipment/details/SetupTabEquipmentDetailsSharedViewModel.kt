/*
 * Builds detail UI models for one selected piece of equipment, from the selected organization and
 * an equipment id. It also works out whether the Save/Cancel buttons should show. The org id comes
 * from the application's LiveData and the equipment id from machineIdState. Each branch of
 * buildDetailUiModelFlow combines the two, and transformLatest restarts the lookup for each new
 * pair. detailItemType must be assigned before buildDetailUiModelFlow is called. An init coroutine
 * compares editedOrgId with editedMachineId and pushes button states to buttonStateEvents, which
 * are read through buttonStateFlow.
 */
package setuptab.equipment.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.DisplayRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import app.repository.PermissionsRepository
import app.repository.TerminalRepository
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import com.wellatec.api.axiom.generated.v3.Capability
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.VersionDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue
import app.managers.IotManager
import api.service.DisplayService
import api.service.TerminalApi

/**
 * Every collaborator is a public property. The secondary constructor wires them from the
 * application's database, its Retrofit instance and IotManager, with a new SnackbarQueue.
 */
class SetupTabEquipmentDetailsSharedViewModel(
    val application: MyOperationApplication,
    val machinesRepository: MachinesRepository,
    val implementRepository: ImplementRepository,
    val displayRepository: DisplayRepository,
    val terminalsRepository: TerminalRepository,
    val dispatcherProvider: DispatcherSource,
    val permissionsRepository: PermissionsRepository,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, MachinesRepository.get(application), ImplementRepository(application),
        DisplayRepository(application.database.accountDao(), application.platformRetrofit.create(DisplayService::class.java)),
        TerminalRepository(application.database.userDao(), application.platformRetrofit.create(TerminalApi::class.java)),
        IotManager.dispatcherProvider, IotManager.permissionsRepository, SnackbarQueue()
    )
    /**
     * Picks the branch in buildDetailUiModelFlow; reading it there before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailItemType: ConnectionType
    /**
     * As a StateFlow it ignores a value equal to the current one, so setting the same id again
     * starts no new lookup in any pipeline.
     */
    @JvmField
    val machineIdState = MutableStateFlow("")
    var initialLoad = true

    /**
     * With default arguments it has no replay and no buffer. A state emitted while nothing
     * collects is lost, and emit suspends until every current collector has taken it.
     */
    val buttonStateEvents = MutableSharedFlow<SaveCancelButtonsState>()
    val buttonStateFlow = buttonStateEvents.asSharedFlow()

    /** Whether the details screen is in the foreground; its info tab sets it on pause and resume. */
    val screenVisibility = ScreenVisibility()

    /**
     * Both start with the same value, so the first combined emission in init is
     * ShowSaveCancelButtons(false).
     */
    val editedOrgId = MutableStateFlow("")
    val editedMachineId = MutableStateFlow("")

    /**
     * switchMap swaps in a fresh connected-implement flow for each id and drops the previous
     * source. For example, when the id goes from A to B, the A-based LiveData stops being
     * observed, and the new flow reads B from machineIdState.
     */
    val connectedImplementUiModel =
        machineIdState.asLiveData().switchMap {
            connectedImplementFlow().asLiveData()
        }

    /** The equipment with the selected id, as stored; renaming edits this entity. */
    val implement = selectedOrgIdFlow().combine(machineIdState, OrgMachinePair()::invoke)
        .transformLatest { MachineDetailsFlatMap(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
        .asLiveData()

    private val terminalEventHelper = VersionDisplay()

    /**
     * Each call makes a new flow with its own LiveData observation. A null selection is skipped,
     * and a new org object with the same id does not restart anything downstream.
     */
    fun selectedOrgIdFlow(): Flow<String> {
        return application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()
    }

    /**
     * A plain mutable flag, not observable, so readers must check isShown when they need it.
     */
    class ScreenVisibility {
        var isShown = false

        fun setVisible(visible: Boolean) {
            isShown = visible
        }
    }

    sealed class SaveCancelButtonsState {
        object HideSaveCancelButtons : SaveCancelButtonsState()
        /**
         * visible is true when the edited org id and edited machine id differ.
         */
        data class ShowSaveCancelButtons(
            val visible: Boolean
        ) : SaveCancelButtonsState()

        object DismissSaveCancelButtons : SaveCancelButtonsState()
    }

    companion object {

        /**
         * True when at least one entry has exactly this type and isCapable set; an empty list
         * gives false. For example, [WIFI_CONNECTIVITY capable, JDLINK_CONNECTIVITY not capable]
         * gives false here and true for Wi-Fi.
         */
        fun hasJdLinkConnectivity(capabilities: List<Capability>): Boolean {
            return capabilities.any {
                it.type == "JDLINK_CONNECTIVITY" && it.isCapable
            }
        }

        fun hasWifiConnectivity(capabilities: List<Capability>): Boolean {
            return capabilities.any {
                it.type == "WIFI_CONNECTIVITY" && it.isCapable
            }
        }

    }

    init {

        // Runs on the IO dispatcher and is cancelled when the ViewModel is cleared. The StateFlows
        // always hold a value, so combine emits at once and again after each change, and collect()
        // only drives it. For example, org "a" with machine "b" emits visible true; setting
        // machine to "a" emits false.
        viewModelScope.launch(dispatcherProvider.io()) {
            editedOrgId.combine(editedMachineId) { orgId: String, machineId: String ->
                buttonStateEvents.emit(
                    SaveCancelButtonsState.ShowSaveCancelButtons(
                        machineId != orgId
                    )
                )
            }.collect()
        }
    }

    /**
     * Each call returns a new cold flow with nothing shared between calls. MACHINE and
     * CONNECTED_IMPLEMENT emit null for a missing item, while DISPLAY and TERMINAL drop null
     * results.
     */
    fun buildDetailUiModelFlow(): Flow<EquipmentDetailsUiModel?> {
        return when (detailItemType) {
            // combine emits only after both the machine query and the org's terminals have
            // emitted once. A missing machine maps to null rather than being filtered out.
            ConnectionType.MACHINE -> selectedOrgIdFlow().combine(machineIdState, OrgMachinePair()::invoke)
                .transformLatest { MachineDetailsFlatMap(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
                .combine(
                    selectedOrgIdFlow().transformLatest { OrgMachinesFlatMap(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
                ) { machine, terminals ->
                    machine?.let { MachineUiModelBuilder(this@SetupTabEquipmentDetailsSharedViewModel)(it, terminals) }
                }.distinctUntilChanged()

            // flatMapLatest cancels the previous DAO subscription whenever the org or id changes,
            // so results for a stale pair are not mapped.
            ConnectionType.IMPLEMENT -> ImplementUiModelFlow(
                selectedOrgIdFlow().combine(machineIdState, ImplementUiModelCombiner()::invoke)
                    .transformLatest { ImplementUiModelFlatMap(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
            )

            // The same pipeline as connectedImplementUiModel, but a separate flow instance with
            // its own subscriptions.
            ConnectionType.CONNECTED_IMPLEMENT -> connectedImplementFlow()

            ConnectionType.DISPLAY -> DisplayUiModelFlow(
                selectedOrgIdFlow().combine(machineIdState, DisplayUiModelPair()::invoke)
                    .transformLatest { DisplayOrgFlow(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
                    .filterNotNull()
            )

            // A missing terminal emits nothing here. Unlike the MACHINE branch, repeated equal
            // models are not filtered out.
            ConnectionType.TERMINAL -> selectedOrgIdFlow().combine(machineIdState, OrgMachinePair()::invoke)
                .transformLatest { TerminalDetailsFlatMap(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
                .filterNotNull()
                .map { terminalsEntity ->
                    terminalsEntity.run {
                        // hardwareType falls back to type, and each missing name or version
                        // becomes "---". For example, a null firmwareVersion shows softwareVersion
                        // as "---". The two connectivity flags come from the companion checks on
                        // the terminal's capabilities.
                        EquipmentDetailsUiModel(
                            id,
                            hardwareType ?: type,
                            serialNumber,
                            R.string.TERMINAL_DETAILS_TITLE,
                            null,
                            R.drawable.icon_equipment_modem_hoz_color_avg,
                            equipmentType = deviceType.name ?: "---",
                            makeName = deviceMake.name ?: "---",
                            softwareVersion = firmwareVersion ?: "---",
                            hasJdLinkConnectivity(capabilities),
                            hasWifiConnectivity(capabilities),
                            comarOrderNum = comarOrderNumber ?: "---",
                            model = deviceModel.name ?: "---"
                        )
                    }
                }
        }
    }

    /**
     * The implement with the selected id and the org's devices. A missing implement yields a null
     * model.
     */
    private fun connectedImplementFlow(): Flow<EquipmentDetailsUiModel?> =
        selectedOrgIdFlow().combine(machineIdState, ConnectedImplementPair()::invoke)
            .transformLatest { MachineDetailsFlatMap(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
            .combine(
                selectedOrgIdFlow().transformLatest { ConnectedImplementOrgFlow(this@SetupTabEquipmentDetailsSharedViewModel)(this, it) }
            ) { implement, devices ->
                implement?.let { ConnectedImplementUiMapper(this@SetupTabEquipmentDetailsSharedViewModel)(it, devices) }
            }
}
