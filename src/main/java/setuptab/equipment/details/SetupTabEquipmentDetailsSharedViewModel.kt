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
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue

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
    lateinit var detailItemType: ConnectionType
    val machineIdState = MutableStateFlow("")
    var initialLoad = true

    /**
     * No replay and no buffer, so an emit with no active collector is dropped; button states sent
     * before the UI collects are lost.
     */
    val buttonStateEvents = MutableSharedFlow<SaveCancelButtonsState>()
    val buttonStateFlow = buttonStateEvents.asSharedFlow()

    val editedOrgId = MutableStateFlow("")
    val editedMachineId = MutableStateFlow("")

    /**
     * Each new machine id replaces the inner source, and the inner chain also re-runs when the
     * selected org changes. A machine with no connected implement yields a null model.
     */
    val connectedImplementUiModel =
        machineIdState.asLiveData().switchMap {
            selectedOrgIdFlow()
                .combine(machineIdState) { orgId: String, machineId: String ->
                    Pair(orgId, machineId)
                }
                .flatMapLatest { (orgId, machineId) -> machinesRepository.getConnectedImplement(orgId, machineId) }
                .map { connectedImplement ->
                    connectedImplement?.run {
                        implement.run {
                            EquipmentDetailsUiModel(
                                id = id,
                                detailHeaderText = typeNameModel,
                                locationOrSerial = serialNumber,
                                detailsHeaderTitleTextRes = R.string.IMPLEMENT_DETAILS_TITLE,
                                detailHeaderImageRes = MachineImplementIconHelper.getIconColorInteractionHozAvgs(
                                    type,
                                    true
                                ),
                                detailHeaderImageRoundBorderRes = null,
                                type = type.name,
                                make = machineMake,
                                model = typeNameModel,
                                softwareGuid = null,
                                softwareVersion = null,
                                activeCapabilities = makeCapabilityList(),
                                showConnectedSwitch = false
                            )
                        }
                    }
                }
                .asLiveData()
        }

    private val terminalEventHelper = VersionDisplay()

    /**
     * filterNotNull holds everything back until an org is selected. distinctUntilChanged stops a
     * re-emitted same org from restarting the flatMapLatest queries downstream. Each call builds a
     * separate flow, so every collector gets its own subscription.
     */
    fun selectedOrgIdFlow(): Flow<String> {
        return application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()
    }

    sealed class SaveCancelButtonsState {
        object HideSaveCancelButtons : SaveCancelButtonsState()
        data class ShowSaveCancelButtons(
            val visible: Boolean
        ) : SaveCancelButtonsState()

        object DismissSaveCancelButtons : SaveCancelButtonsState()
    }

    companion object {

        /**
         * Needs an entry of this type that is also capable. An empty list, or only non-capable
         * entries, gives false.
         */
        fun hasJdLinkConnectivity(capabilities: List<Capability>): Boolean {
            return capabilities.any {
                it.type == "JDLINK_CONNECTIVITY" && it.isCapable
            }
        }

        /**
         * Same rule as hasJdLinkConnectivity, applied to the Wi-Fi capability type.
         */
        fun hasWifiConnectivity(capabilities: List<Capability>): Boolean {
            return capabilities.any {
                it.type == "WIFI_CONNECTIVITY" && it.isCapable
            }
        }

    }

    /**
     * Runs on the io dispatcher in viewModelScope, so the collection stops when the ViewModel is
     * cleared.
     */
    init {

        viewModelScope.launch(dispatcherProvider.io()) {
            // Emits on every change to either edited id, with the buttons visible only while the
            // two ids differ. Both ids start equal, so the first emission hides nothing but sends
            // visible = false.
            editedOrgId.combine(editedMachineId) { orgId: String, machineId: String ->
                buttonStateEvents.emit(
                    SaveCancelButtonsState.ShowSaveCancelButtons(
                        machineId != orgId
                    )
                )
            }.collect()
        }
    }

    fun buildDetailUiModelFlow(): Flow<EquipmentDetailsUiModel?> {
        // detailItemType is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        return when (detailItemType) {
            // combine emits only after both the machine query and the paired-display count have
            // emitted once. A missing machine maps to null rather than being filtered out.
            ConnectionType.MACHINE -> selectedOrgIdFlow().combine(machineIdState) { orgId: String, machineId: String -> Pair(orgId, machineId) }
                .flatMapLatest { (orgId, machineId) ->
                    machinesRepository.machineDao.getMachineFlow(orgId, machineId)
                }.combine(
                    selectedOrgIdFlow().flatMapLatest {
                        displayRepository.displayDao
                            .getMachinesPairedCountForOrganization(it)
                    }
                ) { machine, displayPairCount: Int ->
                    machine?.let {
                        EquipmentDetailsUiModel(
                            machine.id,
                            machine.machineMake.fullMachineNameOrHardcodedMake(machine.machineMake),
                            machine.machineMake.serialNumber,
                            R.string.MACHINE_DETAILS_TITLE,
                            null,
                            R.drawable.machine_text_56dp,
                            machine.machineModel.productName,
                            machine.machineMake.name,
                            machine.machineMake.softwareVersion,
                            hasJdLinkConnectivity(machine.machineMake.capabilityList),
                            hasWifiConnectivity(machine.machineMake.capabilityList),
                            machine.machineMake.comarOrderNumber,
                            machine.machineModel.name ?: "---",
                            active = machine.active,
                            displayPairedAmount = displayPairCount
                        )
                    }
                }.distinctUntilChanged()

            // flatMapLatest cancels the previous DAO subscriptions whenever the org or id changes,
            // so results for a stale pair are not mapped.
            ConnectionType.IMPLEMENT -> {
                selectedOrgIdFlow().combine(machineIdState) { orgId: String, machineId: String ->
                    Pair(orgId, machineId)
                }
                    .flatMapLatest {
                        // The first list comes from implementForMachine and the second from
                        // getConnectedImplements. The result is the first entry of the second list
                        // whose stripped serial appears in the serial of any entry of the first
                        // list.
                        implementRepository.implementDao
                            .implementForMachine(it.first, it.second)
                            .combine(
                                implementRepository.implementDao
                                    .getConnectedImplements(it.first)
                            ) { allConnectedImplements, implementEntityList ->
                                Pair(allConnectedImplements, implementEntityList)
                            }
                    }.map { (allConnectedImplements, implementEntityList) ->
                        implementEntityList.firstOrNull { implementEntity ->
                            // matches by serial number containment, ignoring a "-P" suffix
                            implementEntity.makeBundle().let { implementMakeBundle ->
                                allConnectedImplements.any {
                                    // Both "-P" removal and containment are substring operations,
                                    // so a "-P" anywhere in the serial is dropped, not only at the
                                    // end. For example "1234-P" becomes "1234", which matches a
                                    // connected serial such as "A1234".
                                    it.makeBundle().serialNumber.contains(
                                        implementMakeBundle.serialNumber.replace("-P","")
                                    )
                                }
                            }
                        }?.let {
                            EquipmentDetailsUiModel(
                                id = it.id,
                                detailHeaderText = it.makeBundle().typeNameModel,
                                locationOrSerial = it.makeBundle().serialNumber,
                                detailsHeaderTitleTextRes = R.string.IMPLEMENT_DETAILS_TITLE,
                                detailHeaderImageRes = MachineImplementIconHelper.getIconColorInteractionHozAvgs(
                                    it.makeBundle().makeType,
                                    true
                                ),
                                detailHeaderImageRoundBorderRes = null,
                                type = it.makeBundle().makeType.name,
                                make = it.makeBundle().machineMake,
                                model = it.makeBundle().typeNameModel,
                                softwareGuid = it.makeBundle().firmwareGuid,
                                softwareVersion = it.makeBundle().softwareVersion,
                                activeCapabilities = it.makeBundle()
                                    .makeCapabilityList(),
                                equipmentHierarchyPath = it.cpHierarchyPath
                            )
                        }
                    }
            }

            // A null machine or make yields null. Otherwise the match against connected implements
            // is left to firstoOrNullByContainsSerialNumbers.
            ConnectionType.CONNECTED_IMPLEMENT -> {
                selectedOrgIdFlow().combine(machineIdState) { orgId: String, machineId: String ->
                    Pair(
                        orgId,
                        machineId
                    )
                }
                    .flatMapLatest {
                        machinesRepository.machineDao
                            .getMachineFlow(it.first, it.second)
                    }.combine(
                        selectedOrgIdFlow().flatMapLatest { orgId ->
                            implementRepository.implementDao
                                .getConnectedImplements(orgId)
                        }
                    ) { machine, implementEntityList ->
                        machine?.machineMake?.let {
                            implementEntityList
                                .firstoOrNullByContainsSerialNumbers(it)
                        }
                    }
            }

            // filterNotNull means a missing display emits nothing, so a collector keeps its last
            // model instead of receiving null as in the MACHINE branch.
            ConnectionType.DISPLAY -> {
                selectedOrgIdFlow().combine(machineIdState) { orgId: String, machineId: String -> Pair(orgId, machineId) }
                    .flatMapLatest {
                        displayRepository.displayDao
                            .getByOrgAndRemovedAtIsNullSuspend(it.first, it.second)
                    }.filterNotNull().map { displayEntity ->
                        EquipmentDetailsUiModel(
                            id = displayEntity.id,
                            detailHeaderText = displayEntity.displayMake.run {
                                fullMachineNameOrHardcodedMake(this)
                            },
                            locationOrSerial = displayEntity.displayMake.run {
                                serialNumber
                            },
                            detailsHeaderTitleTextRes = R.string.DISPLAY_DETAILS_TITLE,
                            // pick resource depending on wireless or not
                            detailHeaderImageRes = displayEntity.displayModel.identifier?.let {
                                // A display model without an identifier falls back to the
                                // non-wireless icon below.
                                when (ProductDetails.getDetailsWithId(it).wirelessSupport) {
                                    true -> {
                                        R.drawable.icon_display_symbol_wireless_hoz_avg
                                    }

                                    false -> {
                                        R.drawable.icon_display_symbol_hoz_avg
                                    }
                                }
                            }
                                ?: R.drawable.icon_display_symbol_hoz_avg,
                            detailHeaderImageRoundBorderRes = null,
                            type = displayEntity.displayMake.type,
                            make = displayEntity.displayMake.name,
                            model = displayEntity.displayModel.productName
                                ?: displayEntity.displayModel.name
                                ?: "---",
                            softwareGuid = displayEntity.displayMake.firmwareGuid,
                            softwareVersion = displayEntity.displayMake.softwareVersion,
                            activeCapabilities = displayEntity.displayMake.capabilityList,
                            catalogPartNumber = displayEntity.displayMake.comarOrderNumber,
                            comarOrderNumber = displayEntity.displayMake.comarOrderNumber,
                            equipmentHierarchyPath = displayEntity.cpHierarchyPath,
                            machinePairedInfo = displayEntity.machineSource?.let {
                                "Paired to:\n${displayEntity.machineSource?.machineMake?.fullMachineNameOrHardcodedMake(displayEntity.machineSource?.machineMake)}"
                            },
                            showConnectedSwitch = false
                        )
                    }
            }

            // machineIdState is read here as a terminal id. As with DISPLAY, a missing terminal
            // produces no emission.
            ConnectionType.TERMINAL -> selectedOrgIdFlow().combine(machineIdState) { orgId: String, machineId: String ->
                Pair(orgId, machineId)
            }
                .flatMapLatest { (orgId, terminalId) ->
                    terminalsRepository.terminalDao.getTerminalFlow(orgId, terminalId)
                }.filterNotNull()
                .map { terminalsEntity ->
                    terminalsEntity.run {
                        // Nullable terminal fields fall back to "---" so the details screen always
                        // has display text.
                        EquipmentDetailsUiModel(
                            terminalId,
                            hardwareType ?: type,
                            serialNumber,
                            R.string.TERMINAL_DETAILS_TITLE,
                            null,
                            R.drawable.icon_equipment_modem_hoz_color_avg,
                            equipmentType = deviceType.name ?: "---",
                            make = deviceMake.name ?: "---",
                            softwareVersion = firmwareVersion ?: "---",
                            hasJdLinkConnectivity(capabilities),
                            hasWifiConnectivity(capabilities),
                            comarOrderNumber = comarOrderNumber ?: "---",
                            model = deviceModel.name ?: "---"
                        )
                    }
                }
        }
    }
}
