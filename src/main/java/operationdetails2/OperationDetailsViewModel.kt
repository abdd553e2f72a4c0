/*
 * Turns one field operation, loaded by id from the local database, into the values an operation
 * details screen shows and into data-editing events. Setting operationIdLiveData switches a DAO
 * observer whose results fill operationLiveData. LiveData mappings derive title, status, machines,
 * duration, colour, map image and machine models from it, while asFlow feeds a statistics query on
 * the IO dispatcher whose layers fan out into yield, turnout, fuel, throughput and per-work-type
 * summary flows. In parallel, the edit permission and the operation decide the offered edit types,
 * and a consumable edit request becomes either a DataEditingRequest or a no-network event.
 */
package operationdetails2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import app.workdetails.WorkDetailsMachineUiModel
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.api.axiom.generated.v3.Preference
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.data.pojo.DataEditingType
import com.wellatec.myoperations.data.pojo.FieldOperationStatus
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DurationFormatter
import com.wellatec.myoperations.utility.MachineNameResolver
import com.wellatec.myoperations.utility.MachineUtils
import com.wellatec.myoperations.utility.OperationColors
import dataediting.DataEditingRequest
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.machine.monitor.MachineMeasurements2
import app.model.UserBusinessActivity as PermissionResult
import app.repository.FieldOperationDeleter as DataEditingRepository
import app.repository.FieldOperationRepository as FieldOperationsRepository
import app.repository.MachinesRepository
import app.repository.MapLayerImageRepository
import app.repository.PermissionsRepository
import repository.StatisticsRepository
import app.repository.ObneRioRepository
import app.resources.ResourceLookup
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import machine.status.WorkType
import app.managers.IotManager
import api.service.DataEditingService
import api.service.WorkNoteApi
import app.links.PagedFetcher
import operationdetails2.WorkDetailsTableRowModel as ConstituentTableRow

/**
 * All screen values are properties built once in init, so each mapping exists before an observer
 * attaches. The defaulted trailing parameters mean callers need pass only the application and
 * repositories, as the secondary constructor does.
 */
class OperationDetailsViewModel(
    val myOperationApplication: MyOperationApplication,
    val permissionsRepository: PermissionsRepository,
    val dataEditingRepository: DataEditingRepository,
    val machinesRepository: MachinesRepository,
    val fieldOperationsRepository: FieldOperationsRepository,
    val statisticsRepository: StatisticsRepository,
    val networkStateUtil: ConnectivityUtils,
    val mapLayerImageRepository: MapLayerImageRepository,
    val obneRioRepository: ObneRioRepository,
    val machineMeasurementUtils: MachineMeasurements2,
    val dataLoadUtil: MachineUtils = MachineUtils(),
    val resultUtil: DurationFormatter = DurationFormatter(),
    val errorUtil: MachineNameResolver = MachineNameResolver(),
    val sessionUtil: OperationColors = OperationColors,
    @JvmField val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    val preferenceHelper: MeasurementConverter = MeasurementConverter,
) :
    AndroidViewModel(myOperationApplication) {

    /**
     * The single upstream of the screen: operationDetailsLiveData is this same object, and it is a
     * MediatorLiveData so init can attach the DAO source for the chosen id.
     */
    val operationLiveData = MediatorLiveData<FieldOperationWithEmbeds>()

    /**
     * A cold flow: every flow derived from it collects it on its own, so each collected flow runs
     * getLayerStatistics once per operation emission. Null values are dropped before the query,
     * and flowOn moves the query onto dispatcherIO.
     */
    private val layerStatisticsFlow: Flow<List<FieldOperationLayerStatistics>> = operationLiveData
        .asFlow()
        .filterNotNull()
        .map { statisticsRepository.getLayerStatistics(it) }
        .flowOn(dispatcherIO)

    /**
     * These flows have no initialisers because init builds them from local intermediate flows such
     * as isMassThroughputFlow.
     */
    val hasMassStatisticsFlow: Flow<Boolean>
    val massYieldAverageFlow: Flow<Pair<Int, SimpleUnitValue>?>
    val turnoutFlow: Flow<Pair<Int, SimpleUnitValue>?>
    val fuelStatisticsFlow: Flow<List<Pair<Int, SimpleUnitValue>>>
    val throughputFlow: Flow<Pair<Int, SimpleUnitValue>?>
    val summaryValuesFlow: Flow<List<String>>
    val summaryUnitsFlow: Flow<List<String>>
    val hasSummariesFlow: Flow<Boolean>
    val completedWithoutDataFlow: Flow<Boolean>
    val summaryCountFlow: Flow<Int>
    val massYieldThroughputFlow: Flow<Pair<Int, SimpleUnitValue>?>
    val hasMassYieldThroughputFlow: Flow<Boolean>
    val summaryVisibleFlow: Flow<Boolean>

    val operationIdLiveData: MutableLiveData<String?>
    val editableTypesLiveData: MediatorLiveData<List<DataEditingType>>
    val isEditableLiveData: LiveData<Boolean>
    val dataEditingEventLiveData: MediatorLiveData<ConsumableValue<DataEditingRequest>>
    val noNetworkEventLiveData: MutableLiveData<ConsumableValue<Boolean>>
    val dataEditingLiveData: MediatorLiveData<ConsumableValue<FieldOperationWithEmbeds>>
    val operationDetailsLiveData: MediatorLiveData<FieldOperationWithEmbeds>
    val permissionsLiveData: LiveData<PermissionResult?>
    val titleLiveData: LiveData<String>
    val statusLiveData: LiveData<FieldOperationStatus>
    val machinesLiveData: LiveData<List<String>>
    val areaRemainingLabelLiveData: LiveData<String>
    val obneRioLiveData: LiveData<List<FieldOperationWorkNote>>
    val measurementLiveData: LiveData<LinkedHashMap<String, MutableList<ConstituentTableRow>>>
    val durationLiveData: LiveData<String>
    val hasOperationDataFlow: Flow<Boolean>
    val machineNameLiveData: LiveData<String>
    val mapLayerImageLiveData: LiveData<String?>
    val dataEditingHistoryLiveData: LiveData<List<String>>
    val operationColorLiveData: LiveData<Int>
    val machineTypesLiveData: LiveData<List<String>>
    val workDetailsMachinesLiveData: LiveData<List<WorkDetailsMachineUiModel>>
    val isCompleteLiveData: LiveData<Boolean>
    val isTillageLiveData: LiveData<Boolean>
    val summaryTextFlow: Flow<String>

    @JvmField
    var pendingObneRio: ArrayList<FieldOperationWorkNote>

    // Java reads pendingObneRio as a field and also calls its getter.
    fun getPendingObneRio(): ArrayList<FieldOperationWorkNote> = pendingObneRio

    /**
     * Reads the current value only, so it is false while no operation has loaded yet.
     */
    val isCompleted: Boolean
        get() = operationDetailsLiveData.value?.status == FieldOperationStatus.COMPLETE

    val noNetworkEvent: LiveData<ConsumableValue<Boolean>>

    init {
        // The work type is chosen by the first true flag in the order seeding, application,
        // harvest; any other operation gets no keys and an empty list. Each pair keeps the key's
        // position in its list, even when earlier layers are missing: a harvest with only a
        // Turnout layer gives [(1, turnout)]. combine waits until both statistics and operation
        // have emitted once.
        val layerSummariesFlow: Flow<List<Pair<Int, SimpleUnitValue>>> =
            combine(layerStatisticsFlow, operationLiveData.asFlow()) { statistics, operation ->
                val workType = when {
                    operation.fieldOperation.isSeeding -> WorkType.SEEDING
                    operation.fieldOperation.isApplication -> WorkType.APPLICATION
                    operation.fieldOperation.isHarvest -> WorkType.HARVEST
                    else -> null
                }
                workType?.let { groupedStatisticsKeys[it] }.orEmpty()
                    .mapIndexedNotNull { index, layerName -> findLayerAverage(statistics, layerName, index) }
            }
        // This is a three-state value, read from the throughput layer the statistics hold: null
        // means no throughput, true means mass (GrossMassThroughput) and false means volume
        // (VolumeThroughput). The flows below split it into hasThroughput, isMass and isVolume.
        val isMassThroughputFlow: Flow<Boolean?> =
            layerStatisticsFlow.map { statistics -> statistics.firstOrNull { it.layerName == "GrossMassThroughput" || it.layerName == "VolumeThroughput" }?.let { it.layerName == "GrossMassThroughput" } }
        val hasThroughputFlow = isMassThroughputFlow.map { it != null }
        // Maps the flag to a layer name: null stays null, true gives GrossMassThroughput and false
        // gives VolumeThroughput.
        val throughputLayerNameFlow = ThroughputTypeFlow(isMassThroughputFlow)
        val isMassFlow = isMassThroughputFlow.map { it == true }
        // Passes the full statistics only for mass throughput; volume or no throughput yields an
        // empty list, so the mass flows below become false or null.
        val massStatisticsFlow = combine(layerStatisticsFlow, isMassFlow) { statistics, isMass ->
            if (isMass) statistics else emptyList()
        }
        hasMassStatisticsFlow = massStatisticsFlow.map { it.isNotEmpty() }
        // Indices 0 and 1 match the positions of YieldByMass and Turnout in the harvest key list.
        massYieldAverageFlow = massStatisticsFlow.map { findLayerAverage(it, "YieldByMass", 0) }
        turnoutFlow = massStatisticsFlow.map { findLayerAverage(it, "Turnout", 1) }
        // Indices are positions in statisticsKeys: statistics holding only FuelRate and
        // WorkingTime give [(1, rate), (3, time)].
        fuelStatisticsFlow = layerStatisticsFlow.map { statistics ->
            statisticsKeys.mapIndexedNotNull { index, key -> findLayerAverage(statistics, key, index) }
        }
        // Null when no throughput layer exists; otherwise that layer's average, or its total if it
        // has no average.
        throughputFlow = combine(layerStatisticsFlow, throughputLayerNameFlow) { statistics, layerName ->
            layerName?.let { findLayerAverage(statistics, it, 0) }
        }
        summaryValuesFlow = layerSummariesFlow.map { summaries ->
            summaries.map { it.second.getValueAsString(false) }
        }
        summaryUnitsFlow = layerSummariesFlow.map { summaries ->
            summaries.map { it.second.unitAsString }
        }
        hasSummariesFlow = layerSummariesFlow.map { it.isNotEmpty() }
        // True only when no summary layer matched and the operation's status is COMPLETE.
        completedWithoutDataFlow = combine(layerSummariesFlow, operationLiveData.asFlow()) { summaries, operation ->
            summaries.isEmpty() && operation.status == FieldOperationStatus.COMPLETE
        }
        summaryCountFlow = layerSummariesFlow.map { it.size }
        // The YieldByMass value at index 0, or null when throughput is not mass or the layer is
        // absent.
        massYieldThroughputFlow = combine(massStatisticsFlow, isMassFlow) { statistics, isMass ->
            if (isMass) findLayerAverage(statistics, "YieldByMass", 0) else null
        }
        hasMassYieldThroughputFlow = massYieldThroughputFlow.map { it != null }
        // True when a throughput layer of either kind exists and the operation is a harvest.
        val harvestThroughputFlow = combine(isMassThroughputFlow, operationLiveData.asFlow()) { isMass, operation ->
            isMass != null && operation.fieldOperation.isHarvest
        }
        val isVolumeFlow = isMassThroughputFlow.map { it == false }
        // Shown when any summary exists, or for a harvest whose throughput is mass: a harvest with
        // volume throughput and no summaries hides it. The operation value is ignored, but its
        // emissions re-trigger the check, and nothing is emitted until all four sources have
        // emitted.
        summaryVisibleFlow = combine(
            layerSummariesFlow,
            operationLiveData.asFlow(),
            harvestThroughputFlow,
            isVolumeFlow
        ) { summaries, _, isHarvestThroughput, isVolume ->
            summaries.isNotEmpty() || (isHarvestThroughput && !isVolume)
        }
        operationIdLiveData = MutableLiveData()
        editableTypesLiveData = MediatorLiveData()
        // True as soon as at least one edit type is offered.
        isEditableLiveData = editableTypesLiveData.map { it.isNotEmpty() }
        dataEditingEventLiveData = MediatorLiveData()
        noNetworkEventLiveData = MutableLiveData()
        dataEditingLiveData = MediatorLiveData()
        operationDetailsLiveData = operationLiveData
        // Emits the permission record for this account, org and EDIT_OPERATIONAL_DATA.
        permissionsLiveData = permissionsRepository.observePermission(
            myOperationApplication.userAccountName,
            myOperationApplication.currentOrg.id,
            "EDIT_OPERATIONAL_DATA"
        )
        operationDetailsLiveData.map { it.fieldOperation.isHarvest }
        titleLiveData = operationDetailsLiveData.map { it.field.name ?: "" }
        operationDetailsLiveData.map { it.fieldOperation.isSeeding }
        operationDetailsLiveData.map { it.fieldOperation.isApplication }
        operationDetailsLiveData.map { it.fieldOperation.isTillage }
        operationDetailsLiveData.map { it.fieldOperation.varieties }
        operationDetailsLiveData.map { it.fieldOperation.varieties.isNullOrEmpty() }
        operationDetailsLiveData.map { it.status == FieldOperationStatus.COMPLETE }
        operationDetailsLiveData.map { it.fieldOperation.fieldOperationMachines?.size ?: 0 }
        operationDetailsLiveData.map { op -> op.fieldOperation.startDate?.let { start -> op.fieldOperation.endDate?.let { end -> (end.millis - start.millis) / 1000 } } }
        statusLiveData = operationDetailsLiveData.map { it.status }
        machinesLiveData = operationDetailsLiveData.map { it.fieldOperation.fieldOperationMachines.orEmpty().map { machine -> machine.name } }
        // The label ignores the operation and reads the current org each time, so it refreshes
        // with every operation emission.
        areaRemainingLabelLiveData = operationDetailsLiveData.map { getAreaRemainingLabel() }
        obneRioLiveData = operationDetailsLiveData.map { it.fieldOperation.fieldOperationObneRio.orEmpty() }
        // For each key in statisticsKeys, takes the first event measurement with that name and
        // groups rows by unit id in first-seen order: FuelRate in one unit and FuelTotal in
        // another give two groups. Missing measurements or null values add nothing.
        measurementLiveData = operationDetailsLiveData.map { operation ->
            val measurements = LinkedHashMap<String, MutableList<ConstituentTableRow>>()
            statisticsKeys.forEach { key ->
                addMeasurement(operation.fieldOperation.eventMeasurements?.firstOrNull { it.measurementName == key }, key, measurements, null)
            }
            measurements
        }
        // Duration in whole seconds, truncated by integer division (90500 ms gives 90); null when
        // either date is missing, which the formatter receives as is.
        durationLiveData = operationDetailsLiveData.map { op -> DurationFormatter.formatDurationSeconds(myOperationApplication, op.fieldOperation.startDate?.let { start -> op.fieldOperation.endDate?.let { end -> (end.millis - start.millis) / 1000 } }) }
        // True when the query returned any layer statistics or a throughput layer exists.
        hasOperationDataFlow = combine(
            operationDetailsLiveData.asFlow(),
            layerStatisticsFlow,
            hasThroughputFlow
        ) { _, statistics, hasThroughput ->
            statistics.isNotEmpty() || hasThroughput
        }
        machineNameLiveData = operationDetailsLiveData.map { it.fieldOperation.fieldOperationMachines?.firstOrNull()?.name ?: "" }
        // Each new operation replaces the image source; switchMap stops observing the previous
        // one.
        mapLayerImageLiveData = operationDetailsLiveData.switchMap { mapLayerImageRepository.getMapLayerImage(it) }
        // Each operation starts a fresh liveData builder on dispatcherIO that runs
        // WorkDetailsEquipmentModelsBuilder with the builder's scope; switchMap drops the previous
        // builder's output.
        workDetailsMachinesLiveData = operationDetailsLiveData.switchMap { liveData(dispatcherIO) { WorkDetailsEquipmentModelsBuilder(it, this@OperationDetailsViewModel)(this) } }
        dataEditingHistoryLiveData = operationDetailsLiveData.switchMap { dataEditingRepository.getEditHistory(it) }
        // An operation with no type is looked up with an empty code.
        operationColorLiveData = operationDetailsLiveData.map { sessionUtil.borderColorForCode(myOperationApplication, it.fieldOperation.operationType ?: "") }
        machineTypesLiveData = operationDetailsLiveData.map { it.fieldOperation.fieldOperationMachines.orEmpty().map { machine -> machine.equipmentTypeName } }
        isCompleteLiveData = operationDetailsLiveData.map { it.status == FieldOperationStatus.COMPLETE }
        isTillageLiveData = operationDetailsLiveData.map { it.fieldOperation.isTillage }
        summaryTextFlow = layerSummariesFlow.map { summaries ->
            summaries.joinToString { it.second.getValueAsString(false) }
        }
        pendingObneRio = ArrayList()
        noNetworkEvent = noNetworkEventLiveData

        // Editable types depend on both the loaded operation and the edit permission
        val canEditLiveData = (
            permissionsRepository.observePermission(
                myOperationApplication.userAccountName,
                myOperationApplication.currentOrg.id,
                "EDIT_OPERATIONAL_DATA"
            ).map { it != null }
        )
        // Each source recomputes the list with the other's latest value, so the result is right
        // whichever arrives first. Until the permission emits, isAllowed is null and the list is
        // empty. A non-null permission record counts as allowed.
        editableTypesLiveData.addSource(canEditLiveData) { isAllowed ->
            editableTypesLiveData.value = getEditableTypes(operationDetailsLiveData.value, isAllowed)
        }
        editableTypesLiveData.addSource(operationDetailsLiveData) { operation ->
            editableTypesLiveData.value = getEditableTypes(operation, canEditLiveData.value)
        }
        // A change of types retries any pending edit request; showDataEditing consumes it, so a
        // handled request is not replayed here.
        dataEditingEventLiveData.addSource(editableTypesLiveData) { types ->
            showDataEditing(dataEditingLiveData.value, types)
        }
        // A request that arrives before the types are known is left unconsumed and is handled when
        // the types source fires.
        dataEditingEventLiveData.addSource(dataEditingLiveData) { event ->
            editableTypesLiveData.value?.let { types -> showDataEditing(event, types) }
        }
        // A null id maps to no source. Each id change swaps the DAO observer, and every row update
        // is written back into operationDetailsLiveData, which refreshes all the mappings and
        // flows above.
        operationDetailsLiveData.addSource(
            operationIdLiveData.switchMap { id -> id?.let { fieldOperationsRepository.fieldOperationDao.observeLatest(it) as LiveData<FieldOperationWithEmbeds> } }
        ) { operationDetailsLiveData.value = it }
    }

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app,
        IotManager.permissionsRepository,
        DataEditingRepository(app, app.database.fieldOperationDao(), app.platformRetrofit.create(DataEditingService::class.java)),
        MachinesRepository.get(app),
        IotManager.fieldOperationsRepository,
        StatisticsRepository(app),
        ConnectivityUtils(),
        MapLayerImageRepository(app, unitConverter = MeasurementConverter),
        ObneRioRepository(app.platformRetrofit.create(WorkNoteApi::class.java),
            PagedFetcher(FieldOperationWorkNote::class.java, app.platformRetrofit), app.database.fieldOperationDao()),
        MachineMeasurements2()
    )

    fun getStringRes(res: Int): String = myOperationApplication.getString(res)

    /**
     * Consumes the request before the connectivity check, so an offline attempt is used up and
     * only raises a one-shot no-network event. Online, it wraps this single operation's id in one
     * group and publishes a request titled with the WORK string; types may be null and are passed
     * on unchanged.
     */
    fun showDataEditing(
        data: ConsumableValue<FieldOperationWithEmbeds>?,
        types: List<DataEditingType>?,
    ) {
        val embeds: FieldOperationWithEmbeds? = data?.consume()
        if (embeds == null) return
        if (!ConnectivityUtils.isNetworkConnected(getApplication<Application>())) {
            noNetworkEventLiveData.value = ConsumableValue(true)
            return
        }
        val operations = listOf(
            DataEditingGroupByFieldOperation(
                "",
                listOf(embeds.fieldOperation.id),
                "",
                ""
            )
        )
        val fieldName = embeds.field.name ?: ""
        val title = getStringRes(R.string.WORK)
        dataEditingEventLiveData.value = ConsumableValue(
            DataEditingRequest(fieldName, title, types, operations)
        )
    }

    /**
     * The first true flag wins, in the order application, harvest, seeding, tillage, and
     * VARIETY_EDIT is added only when varieties exist: an allowed harvest with varieties gives
     * VARIETY_EDIT, HARVEST_POST_CAL, CROP_AND_SEASON_EDIT. Without permission, with no operation
     * or with no matching flag, the list is empty. A new list is built on each call.
     */
    fun getEditableTypes(
        fieldOperationWithEmbed: FieldOperationWithEmbeds?,
        isAllowed: Boolean?,
    ): ArrayList<DataEditingType> {
        val dataEditList: ArrayList<DataEditingType> = ArrayList()
        if (isAllowed == true) {
            if (fieldOperationWithEmbed?.fieldOperation?.isApplication == true) {
                dataEditList.add(DataEditingType.PRODUCT_EDIT)
                dataEditList.add(DataEditingType.APPLICATION_AREA_EDIT)
                dataEditList.add(DataEditingType.SEASON_EDIT)
            } else if (fieldOperationWithEmbed?.fieldOperation?.isHarvest == true) {
                if(!fieldOperationWithEmbed.fieldOperation.varieties.isNullOrEmpty()) dataEditList.add(DataEditingType.VARIETY_EDIT)
                dataEditList.add(DataEditingType.HARVEST_POST_CAL)
                dataEditList.add(DataEditingType.CROP_AND_SEASON_EDIT)
            } else if (fieldOperationWithEmbed?.fieldOperation?.isSeeding == true) {
                if(!fieldOperationWithEmbed.fieldOperation.varieties.isNullOrEmpty()) dataEditList.add(DataEditingType.VARIETY_EDIT)
                dataEditList.add(DataEditingType.SEEDING_AREA_EDIT)
                dataEditList.add(DataEditingType.CROP_AND_SEASON_EDIT)
            } else if (fieldOperationWithEmbed?.fieldOperation?.isTillage == true) {
                dataEditList.add(DataEditingType.TILLAGE_AREA_EDIT)
                dataEditList.add(DataEditingType.SEASON_EDIT)
            }
        }
        return dataEditList

    }

    // Prefers the layer's average value and falls back to its total value
    fun findLayerAverage(
        statistics: List<FieldOperationLayerStatistics>,
        layerName: String,
        index: Int,
    ): Pair<Int, SimpleUnitValue>? {
        // Uses the first layer with this name and returns the caller's index unchanged, so results
        // keep their key order; null when no layer matches or the layer has neither an average nor
        // a total.
        statistics.find {
            it.layerName == layerName
        }?.let {
            it.statistics?.averageValue?.let { eventMeasurement ->
                return Pair<Int, SimpleUnitValue>(
                    index,
                    SimpleUnitValue(
                        eventMeasurement.value,
                        eventMeasurement.unitId
                    )
                )
            }
            it.statistics?.totalValue?.let { eventMeasurement ->
                return Pair<Int, SimpleUnitValue>(
                    index,
                    SimpleUnitValue(
                        eventMeasurement.value,
                        eventMeasurement.unitId
                    )
                )
            }
        }
        return null
    }

    /**
     * Resolves the org's unit system from its preference, asks the converter for the unit of
     * vrAreaRemaining under that system and the org preferences, then maps that unit's API key to
     * a string resource.
     */
    fun getAreaRemainingLabel(): String {
        val currentOrg: OrgEntity = myOperationApplication.currentOrg
        val unitSystem = UnitSystem.fromName(currentOrg.getUnitOfMeasurePreference())
        val organizationPreferences: List<Preference> = currentOrg.organizationPreferences
        val unit = preferenceHelper.unitForVariableRepId("vrAreaRemaining", unitSystem, organizationPreferences)
        return ResourceLookup.getStringResourceByAPIKey(myOperationApplication, unit)
    }

    companion object {

        // Java reads this as a static field and also calls Companion.getGroupedStatisticsKeys().
        fun getGroupedStatisticsKeys(): Map<WorkType, List<String>> = groupedStatisticsKeys

        /**
         * The order of each list fixes the summary indices and the order in which the values
         * appear.
         */
        @JvmField
        val groupedStatisticsKeys = mapOf<WorkType, List<String>>(
            WorkType.SEEDING to listOf("Singulation",
                "Skips",
                "Multiples",
                "SeedSpacing",
                "AppliedDownForce",
                "GaugeWheelMargin",
                "GroundContact",
                "RideQuality"),
            WorkType.APPLICATION to listOf("SprayPressure",
                "WeedPressure",
                "ApplicationHeightTarget"),
            WorkType.HARVEST to listOf("YieldByMass", "Turnout")
        )
        /**
         * Shared by the fuel statistics flow and the measurement table, so their indices and rows
         * follow this order.
         */
        val statisticsKeys = listOf("FuelProductivity",
            "FuelRate",
            "FuelTotal",
            "WorkingTime")

        /**
         * Skips absent measurements and those with a null value; otherwise appends a row to the
         * list for its unit id, creating that list on first use, so rows keep call order within
         * each unit.
         */
        fun addMeasurement(
            eventMeasurement: EventMeasurement?,
            eventName: String,
            measurementMap: MutableMap<String, MutableList<ConstituentTableRow>>,
            helpText: Int?,
        ) {
            if (eventMeasurement?.value == null) return
            if (!measurementMap.containsKey(eventMeasurement.unitId)) {
                measurementMap[eventMeasurement.unitId] = ArrayList()
            }
            measurementMap[eventMeasurement.unitId]?.add(
                ConstituentTableRow(eventName,
                    eventMeasurement.value.toString(),
                    null,
                    helpText)
            )
        }

    }

}

// The operation's stored map layer image file (first saved layer; MapLayerImageRepository.saveMapImageToStorage records it), or null.
private fun app.repository.MapLayerImageRepository.getMapLayerImage(embeds: FieldOperationWithEmbeds): LiveData<String?> = liveData(kotlinx.coroutines.Dispatchers.IO) {
    // Null when the operation has no id, or when no stored record is a TextDraft.
    emit(embeds.fieldOperation.id?.let { id -> mapLayerImageStatusDAO.listRecords(id).filterIsInstance<app.model.TextDraft>().firstOrNull()?.thirdText })
}

// Edit history lines of an operation: this version keeps no record of data edits, so the list is empty.
@Suppress("UNUSED_PARAMETER")
private fun app.repository.FieldOperationDeleter.getEditHistory(embeds: FieldOperationWithEmbeds): LiveData<List<String>> = MutableLiveData(emptyList())
