/*
 * Builds the equipment list for an operation's details screen and emits it once into a LiveData
 * scope. Each machine is resolved to a machine with its latest breadcrumb: from the local DAO,
 * then from a remote fetch saved locally, by name and VIN when the id or org is missing, or as a
 * generic placeholder. It is then given metric rows from fetched measurements, filtered
 * live-monitor measurements, a status icon and an "updated" label. Rows go into an active group or
 * a past group, each headed by a title row. A group is emitted only if it holds at least one
 * machine.
 */
package operationdetails2

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataScope
import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.wellatec.api.axiom.generated.v3.FieldOperationMachine
import com.wellatec.api.axiom.generated.v3.IconStyle
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum
import machine.status.EquipmentStatus
import machine.status.StatusParser
import app.machine.monitor.MachineMetricRow
import com.wellatec.myoperations.utility.MachineUtils
import app.machine.monitor.MachineMeasurements2
import org.apache.commons.collections4.CollectionUtils
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import app.resources.ResourceLookup
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import app.workdetails.WorkDetailsMachineUiModel
import java.math.RoundingMode
import java.text.NumberFormat
import kotlin.math.abs

/**
 * invoke is a suspend operator, so callers run builder(scope) from inside a liveData block.
 */
class WorkDetailsEquipmentModelsBuilder(
    private val embeds: FieldOperationWithEmbeds?,
    private val viewModel: OperationDetailsViewModel
) {
    suspend operator fun invoke(
        scope: LiveDataScope<List<WorkDetailsMachineUiModel>>
    ) {
        // A null or empty machine list emits nothing, so observers keep their previous value.
        if (CollectionUtils.isNotEmpty(embeds?.fieldOperation?.fieldOperationMachines)) {
            val activeEquipments = mutableListOf<WorkDetailsMachineUiModel>()
            val groupedStatistics = OperationDetailsViewModel.groupedStatisticsKeys
            // Each group starts with its header row, so its size is 1 before any machine is added;
            // the size > 1 checks at the end rely on this.
            activeEquipments.add(
                WorkDetailsMachineUiModel(
                    viewModel.getStringRes(R.string.ACTIVE_EQUIPMENT),
                    true
                )
            )
            val pastEquipments = mutableListOf<WorkDetailsMachineUiModel>()
            pastEquipments.add(
                WorkDetailsMachineUiModel(
                    viewModel.getStringRes(R.string.ALL_EQUIPMENT),
                    false
                )
            )
            val workDetailsMachineUiModels = mutableListOf<WorkDetailsMachineUiModel>()
            val machines = embeds?.fieldOperation?.fieldOperationMachines
            machines?.forEach { machine: FieldOperationMachine? ->
                // Find the machine
                var mwb: MachineWithBreadcrumb?
                val machinesRepository = viewModel.machinesRepository
                val machineId = MachineUtils.getMachineIdFromLinks(machine)
                val orgId = machinesRepository.application.currentOrg.id
                // The lookup falls through three sources: the local row with its breadcrumb, then
                // the remote fetch, and otherwise a name/VIN search when the id or org is missing.
                mwb = if (machineId != null && !orgId.isNullOrBlank()) {
                    var machineWithBreadcrumb = machinesRepository.machineDao
                        .loadMachineWithBreadcrumb(machineId)
                    if (machineWithBreadcrumb == null) {
                        // Fetch the requested machine
                        val machinePojo = machinesRepository
                            .fetchMachine(machineId, orgId)
                        if (machinePojo != null) {
                            // A freshly fetched machine has no breadcrumb yet, so its status later
                            // parses from a null state.
                            machineWithBreadcrumb = MachineWithBreadcrumb(machinePojo, null)
                            machinesRepository.machineDao.saveMachine(machinePojo)
                        }
                    }
                    machineWithBreadcrumb
                } else {
                    // A null FieldOperationMachine leaves mwb null, and the placeholder below is
                    // used instead.
                    machine?.let {
                        machinesRepository.machineDao.fetchMachineWithBreadcrumb(
                            it.name, it.vin
                        )
                    }
                }

                if (mwb != null) {
                    // A breadcrumb older than one minute has its state replaced with UNKNOWN. For
                    // example, a breadcrumb at 10:00 checked at 10:02 is before the 10:01
                    // threshold, so it becomes UNKNOWN.
                    val now = DateTime.now().minusMinutes(1)
                    if (mwb.mostRecentBreadcrumb?.eventTimestamp != null
                        && mwb.mostRecentBreadcrumb?.eventTimestamp!!.isBefore(now) == true
                    ) {
                        mwb.mostRecentBreadcrumb = mwb.mostRecentBreadcrumb?.let {
                            it.copy(
                                machineState = EquipmentStatus.UNKNOWN.state
                            )
                        }
                    }
                }

                val application = viewModel.myOperationApplication
                // The placeholder carries the current org id as serverId and a blank guid, so
                // isSynced is false for it and no measurement fetch is made.
                if (mwb == null) {
                    mwb = MachineWithBreadcrumb()
                    mwb.machine.serverId = application.currentOrg.id
                    mwb.machine.guid = ""
                    mwb.machine.name = ""
                    mwb.machine.capabilities = emptyList()
                    val icon = EquipmentIcon()
                    icon.name = "generic"
                    icon.iconStyle = IconStyle()
                    mwb.machine.icon = icon
                }

                // This flag decides the row's group, the wording of its update label and the live
                // flag passed to the row.
                val hasLiveOptsActive =
                    MachineUtils.isJohnWellatecCombine(mwb.machine) &&
                            embeds?.fieldOperation?.liveStatus === LiveStatusEnum.ACTIVE

                // Prepare date parameters for the measurements request
                // -----
                val startDate: DateTime? = embeds?.fieldOperation?.startDate
                val endDate: DateTime? = embeds?.fieldOperation?.endDate

                // The measurement fetch runs only for machines of the current org that have a
                // non-blank guid.
                val isSynced =
                    application.currentOrg?.id == mwb.machine.organizationId &&
                            !mwb.machine.guid.isBlank()

                // Initialize default values
                var workingPercent = MachineMetricRow(
                    viewModel
                        .getStringRes(R.string.WORKING_PERCENT)
                )
                var workingSpeed = MachineMetricRow(
                    viewModel.getStringRes(R.string.speed)
                )
                var avgEngineLoadFactor = MachineMetricRow(
                    viewModel.getStringRes(R.string.AVERAGE_ENGINE_LOAD_FACTOR)
                )
                var avgEngineSpeed = MachineMetricRow(
                    viewModel.getStringRes(R.string.ENGINE_RPM)
                )

                // Live monitor measurements
                val machinesMeasurementsFromDataSource =
                    (viewModel.getApplication<Application>() as MyOperationApplication)
                        .monitorMachineMeasurementsDataSource
                        .monitorMachineMeasurementsLiveData.value
                var machineMeasurements: MonitorMeasurements? = null
                // Unsynced machines keep the default rows and null live measurements, which also
                // turns off remote control.
                if (isSynced) {
                    // Fetch machine measurements
                    val machineMeasurementResult = machinesRepository
                        .fetchMachineMeasurements(
                            mwb.machine.guid,
                            startDate,
                            endDate
                        )

                    // When endDate is null there is no upper limit, so live measurements are kept.
                    if (machinesMeasurementsFromDataSource != null) {
                        // Get machine measurements for processing from live monitor
                        machineMeasurements = machinesMeasurementsFromDataSource[mwb.machine.serverId]

                        // Drop live metrics modified after the operation's end date
                        if (machineMeasurements?.lastModifiedTimestamp == null ||
                            machineMeasurements.lastModifiedTimestamp > if (endDate != null) endDate.millis else Long.MAX_VALUE
                        ) {
                            machineMeasurements = null
                        }
                    }

                    val measurementFormat = NumberFormat.getInstance()
                    measurementFormat.maximumFractionDigits = 1
                    measurementFormat.roundingMode = RoundingMode.HALF_UP

                    // Build metric rows from the fetched measurements
                    if (machineMeasurementResult.success) {
                        // Build working percent
                        MachineMeasurements2.getMachineMetricRow(
                            application,
                            machineMeasurementResult.value,
                            viewModel.getStringRes(R.string.WORKING_PERCENT),
                            "Machine Utilization"
                        )?.let {
                            // Index 1 holds the value text that gets the unit suffix, so "45"
                            // becomes "45 %".
                            it.values[1] = it.values[1] + " %"
                            workingPercent = it
                        }

                        // Build working speed
                        MachineMeasurements2.getMachineMetricRow(
                            application,
                            machineMeasurementResult.value,
                            viewModel.getStringRes(R.string.speed),
                            "Avg Ground Speed"
                        )?.let {
                            // Build working speed display text for UI
                            val currentOrg = application.currentOrg
                            // The unit comes from the org's unit-of-measure preference plus its
                            // per-org overrides, and is then resolved to a display string.
                            val speedUnits = ResourceLookup.findString(
                                application,
                                MeasurementConverter.unitForVariableRepId(
                                    variableRepresentationId = "vrVehicleSpeed",
                                    unitSystem = UnitSystem.fromName(currentOrg.getUnitOfMeasurePreference()),
                                    overrides = application.currentOrg.organizationPreferences
                                )
                            )

                            it.values[1] = it.values[1] + " " + speedUnits
                            workingSpeed = it
                        }

                        // Build average engine load factor
                        MachineMeasurements2.getMachineMetricRow(
                            application,
                            machineMeasurementResult.value,
                            viewModel.getStringRes(R.string.AVERAGE_ENGINE_LOAD_FACTOR),
                            "Avg Engine Load Factor"
                        )?.let {
                            // Update value strings
                            it.values[1] = it.values[1] + " %"
                            avgEngineLoadFactor = it
                        }

                        // Deal with engine speed and format
                        MachineMeasurements2.getMachineMetricRow(
                            application,
                            machineMeasurementResult.value,
                            viewModel.getStringRes(R.string.ENGINE_RPM),
                            "Avg Engine Speed"
                        )?.let {
                            // Update value strings
                            it.values[1] = it.values[1] + " " + viewModel.getStringRes(R.string.RPM)
                            avgEngineSpeed = it
                        }
                    }
                }

                // A stale breadcrumb was already forced to UNKNOWN above, so this parses to
                // UNKNOWN for it.
                val equipmentStatus: EquipmentStatus =
                    StatusParser.Resolver
                        .parseState(mwb.mostRecentBreadcrumb?.machineState)

                // Only working, transport and idle statuses get an icon name; every other status
                // has no icon.
                val machineStatusIcon = when (equipmentStatus) {
                    EquipmentStatus.WORKING -> "status-equipment-working"
                    EquipmentStatus.TRANSPORT -> "status-equipment-transport"
                    EquipmentStatus.IDLE -> "status-equipment-idle"
                    else -> null
                }

                val machineEntity = mwb.machine
                val isOwnedByCurrentUser = viewModel.permissionsRepository.hasAdjustMachineSettings(
                    machineEntity,
                    (viewModel.getApplication<Application>() as MyOperationApplication).userAccountName
                )
                val canEdit = MachineUtils.hasRemoteAdjust(machineEntity)
                // Remote control is offered only when live measurements survived the filtering,
                // the user may adjust the machine and the machine supports remote adjust.
                val contextRemoteControl = (machineMeasurements != null
                        && isOwnedByCurrentUser && canEdit)
                val operationEndDate = embeds?.fieldOperation?.endDate
                // This is true only when the operation ends after midnight today and
                // MachineUtils.isRecentlyActive holds for the machine.
                val measurementUpdatedLessThanSevenDays = (operationEndDate != null
                        && operationEndDate.isAfter(
                    DateTime.now()
                        .withTimeAtStartOfDay()
                ) && MachineUtils.isRecentlyActive(mwb))

                // Last breadcrumb timestamp in milliseconds, 0 when unknown
                var currentTimestamp = 0L
                val eventTimestamp = mwb.mostRecentBreadcrumb?.eventTimestamp
                if (eventTimestamp != null) {
                    currentTimestamp = eventTimestamp.millis
                }

                // In live mode the label shows minutes since the breadcrumb. standardMinutes
                // truncates, so 2m59s gives 2, which is not over 2, and the label reads
                // "updating". A breadcrumb 5 minutes old fills "{0}" with 5. With no timestamp,
                // startT is now and the duration is 0, so the label also reads "updating". abs
                // lets a breadcrumb time that lies ahead of now count the same way.
                val mUpdated = if (hasLiveOptsActive) {
                    val startT = if (currentTimestamp != 0L) DateTime(currentTimestamp) else DateTime.now()
                    val endT = DateTime.now()
                    val duration = Duration(
                        startT,
                        endT
                    )
                    if (abs(duration.standardMinutes) > 2L) {
                        val timeStamp =
                            application.getString(R.string.MINUTES_AGO)
                        timeStamp.replace(
                            "{0}",
                            duration.standardMinutes.toString()
                        )
                    } else {
                        application.getString(R.string.UPDATING)
                    }
                } else if (eventTimestamp != null) {
                    // Outside live mode the label shows the breadcrumb time in the locale's short
                    // date-time style, and it is empty when there is no breadcrumb.
                    viewModel.getStringRes(R.string.LAST_UPDATED) + " " +
                            DateTimeFormat.shortDateTime()
                                .print(eventTimestamp)
                } else {
                    ""
                }

                // Build the equipment row
                val equipmentUiModel = WorkDetailsMachineUiModel(
                    mwb.machine.guid,
                    viewModel
                        .errorUtil
                        .resolveMachineName(mwb.machine, machine, application.currentOrg?.id),
                    machineStatusIcon,
                    equipmentStatus.displayString(application),
                    equipmentStatus.color(application)
                        ?: ContextCompat.getColor(application, R.color.equipment_idle_color),
                    mUpdated,
                    workingSpeed,
                    workingPercent,
                    avgEngineLoadFactor,
                    avgEngineSpeed,
                    false,
                    hasLiveOptsActive,
                    (equipmentStatus === EquipmentStatus.UNKNOWN),
                    mwb.machine.icon,
                    measurementUpdatedLessThanSevenDays,
                    contextRemoteControl,
                    machineMeasurements,
                    isSynced
                )

                // Live rows go under the ACTIVE_EQUIPMENT header and all others go under the
                // ALL_EQUIPMENT header.
                if (hasLiveOptsActive) {
                    activeEquipments.add(equipmentUiModel)
                } else {
                    pastEquipments.add(equipmentUiModel)
                }
            }

            // A header with no machines under it is left out, and the active group always comes
            // before the past group.
            if (activeEquipments.size > 1) {
                workDetailsMachineUiModels.addAll(activeEquipments)
            }

            if (pastEquipments.size > 1) {
                workDetailsMachineUiModels.addAll(pastEquipments)
            }
            // A read-only copy is emitted once after all machines are processed, and it can be
            // empty if both groups were left out.
            scope.emit(workDetailsMachineUiModels.toList())
        }
    }
}
