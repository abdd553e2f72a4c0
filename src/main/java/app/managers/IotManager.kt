/*
 * Keeps one process-wide AWS IoT MQTT session for the current organization and turns incoming
 * messages into local data updates. start caches orgId and calls requestIotToken, which fetches
 * temporary credentials over Retrofit, retrying on failure, and then creates and connects
 * mqttManager. handleMessage routes each message by topic substring to repositories, data sources
 * or the two queue processors. Two short-lived caches filled from secondary topics are merged into
 * later payloads only while under a minute old. Every lateinit dependency must be assigned before
 * start or any message arrives, and stop tears the session down again.
 */
package app.managers

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.asFlow
import api.service.AwsIoTTokenApi
import app.links.LinkUtils
import app.model.BreadcrumbEntity
import app.repository.BoundaryRepository
import app.repository.FieldOpRecentStatusUpdater
import app.repository.FieldOperationRepository
import app.repository.MachinesRepository
import app.repository.PermissionsRepository
import app.repository.SyncTaskContext
import app.repository.UpdateLiveFieldOperationsCoroutine
import app.repository.ZalmeLorRepository
import app.sync.FieldsSyncer
import app.ui.NorsaVoBinding
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenRequest
import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenResponse
import com.wellatec.api.axiom.generated.v3.Breadcrumb
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.Field
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.Point
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.MonitorMachineMeasurement
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.data.pojo.fuelLevel
import com.wellatec.myoperations.data.pojo.heading
import com.wellatec.myoperations.data.pojo.latitude
import com.wellatec.myoperations.data.pojo.longitude
import com.wellatec.myoperations.data.pojo.speed
import com.wellatec.myoperations.data.pojo.speedUnit
import com.wellatec.myoperations.model.monitor_status.InstantTypeConverter
import com.wellatec.myoperations.model.monitor_status.MonitorDataDataSource
import com.wellatec.myoperations.model.monitor_status.MonitorMachineMeasurementsDataSource
import com.wellatec.myoperations.model.monitor_status.MonitorStatus
import com.wellatec.myoperations.model.monitor_status.MonitorStatusDataSource
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.FieldOperationFormatter
import com.wellatec.myoperations.utility.ThrottledQueueProcessor
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object IotManager {
    /**
     * Receives parsed monitor stream payloads from handleMessage; start calls beginProcessing on
     * it and stop cancels its job.
     */
    lateinit var machineDataQueueProcessor: ThrottledQueueProcessor<MonitorMeasurements>
    /**
     * Receives live field operations from processLiveFieldOperation; its processing is started in
     * start and its job cancelled in stop.
     */
    lateinit var fieldOperationQueueProcessor: ThrottledQueueProcessor<LDAFieldOperation>
    /**
     * Converts machine measurements and breadcrumb speed in processMeasurements from the
     * organization's unit system.
     */
    internal lateinit var unitConverter: MeasurementConverter
    /**
     * Counts consecutive failed token requests; success and start reset it to zero, and reaching
     * 10 sets stopped instead of retrying again.
     */
    private var retryCount = 0

    /**
     * Cached by start from the current organization; while it is null, requestIotToken does
     * nothing and every handleMessage branch that syncs data skips its work.
     */
    @JvmField var orgId: String? = null
    /**
     * Replaced on each successful token response and disconnected by stop; it stays null until the
     * first token arrives.
     */
    @JvmField var mqttManager: AWSIotMqttManager? = null

    //Dependencies
    lateinit var iotTokenService: AwsIoTTokenApi
    lateinit var myOperationApplication: MyOperationApplication
    lateinit var fieldOperationsRepository: FieldOperationRepository
    /**
     * Typed as SyncTaskContext; processMeasurements uses its flagStore and disk executor to insert
     * breadcrumbs.
     */
    lateinit var breadcrumbsRepository: SyncTaskContext
    lateinit var machinesRepository: MachinesRepository
    lateinit var fieldsSyncer: FieldsSyncer
    /**
     * Used only by the VIEW_FLAGS branch of handleMessage to download a single flag.
     */
    lateinit var flagsDownSyncer: NorsaVoBinding
    /**
     * Used by the VIEW_WORK branch to patch a stored record or download a full work plan.
     */
    lateinit var zalmeLorRepository: ZalmeLorRepository
    lateinit var permissionsRepository: PermissionsRepository
    lateinit var boundaryRepository: BoundaryRepository

    /**
     * Written only by PermissionFlagCollector. While false, monitor stream and equipment payloads
     * are passed through withoutAgronomicData, so data is stripped from the start until the first
     * permission value arrives.
     */
    private var agronomicDataEnabled = false
    /**
     * Holds the permission-observing coroutine; start cancels and relaunches it, so only one
     * collector runs at a time, and stop cancels it.
     */
    private var iotJob: Job? = null

    /**
     * Sent with every token request. The same names are the substrings handleMessage looks for in
     * topics, except that GLOBAL_ACTIVITY is matched in lowercase.
     */
    @JvmStatic
    private val businessActivities = listOf(
        "SUBSCRIBE_FIELD_OPERATIONS", "VIEW_FIELDS",
        "SUBSCRIBE_VIEW_BASE_MONITOR_STREAMS",
        "VIEW_FLAGS","GLOBAL_ACTIVITY","VIEW_WORK","VIEW_EQUIPMENT_LIST_API","VIEW_BOUNDARY"
    )

    /**
     * Supplies the IO dispatcher for the coroutines that start and most handleMessage branches
     * launch.
     */
    lateinit var dispatcherProvider: DispatcherSource

    /**
     * Parses monitor stream and equipment payloads directly. The global activity branch derives a
     * builder from it, and newBuilder leaves this instance's configuration unchanged.
     */
    @JvmField val gson: Gson = Gson()

    /**
     * Reads LDAFieldOperation payloads in the field operation branch, both inline and fetched from
     * s3Location.
     */
    private val objectMapper = AxiomBaseObjectMapper()

    /**
     * Receives each MonitorStatus parsed from global activity topics.
     */
    lateinit var monitorStatusDataSource: MonitorStatusDataSource

    /**
     * Receives equipment payloads after the cached predicted time has been merged in and agronomic
     * filtering applied.
     */
    lateinit var monitorMachineMeasurementsDataSource: MonitorMachineMeasurementsDataSource

    /**
     * Receives the bulk map of converted measurements keyed by the value cached in orgIdByVin.
     */
    lateinit var monitorDataDataSource: MonitorDataDataSource

    /**
     * Starts true. start reconnects only while it is true, and it is set back to true by stop and
     * after ten failed token attempts.
     */
    @JvmField var stopped = true

    @JvmField val logTag = IotManager::class.java.simpleName
    private val linkParser = LinkUtils()

    /**
     * Maps a field operation id to a time-remaining measurement and the moment it arrived. Topics
     * ending in "/3" write it, saveLiveFieldOperations reads it, and start clears it.
     */
    private val eventMeasurementsById = mutableMapOf<String, Pair<DateTime, EventMeasurement>>()
    /**
     * Maps a VIN to a predicted time until empty and its arrival time. Equipment topics ending in
     * "/4" write it, and applyPredictedTime reads it.
     */
    private val predictedTimeByVin = mutableMapOf<String, Pair<DateTime, MonitorMachineMeasurement>>()
    /**
     * Maps a VIN to whatever machineDao.findMachineName returned for the current organization.
     * processMeasurements uses that value as the key for monitor data, fuel levels and
     * breadcrumbs, and VINs without an entry are dropped there.
     */
    private val orgIdByVin = mutableMapOf<String, String>()

    /**
     * Expects every emitted value to be a non-null Boolean, because the unchecked cast throws
     * otherwise and ends the collecting coroutine.
     */
    private object PermissionFlagCollector : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            agronomicDataEnabled = value as Boolean
        }
    }

    /**
     * Maps a flow of organization entities to their ids by wrapping the downstream collector.
     * start feeds it a filterNotNull flow because the inner cast fails on null.
     */
    private class OrgIdFlow(private val source: Flow<OrgEntity?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(OrgIdMapCollector(collector))
        }

        private class OrgIdMapCollector(private val collector: FlowCollector<String?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val org = value as OrgEntity
                collector.emit(org.id)
            }
        }
    }

    /**
     * Collapses duplicates by id, keeping the entry with the largest modifiedTime. For example,
     * two copies of id A modified at 10 and 12 leave only the one modified at 12. It then sets
     * each field from the links, attaches a fresh cached time-remaining measurement and saves the
     * list through UpdateLiveFieldOperationsCoroutine.
     */
    suspend fun saveLiveFieldOperations(fieldOps: List<LDAFieldOperation>) {
        val grouped = fieldOps.groupBy { it.id }
        // groupBy never produces an empty group, so maxByOrNull always returns an operation here
        // and mapNotNull drops nothing.
        val filteredList = grouped.values.mapNotNull { opsList ->
            opsList.maxByOrNull { it.modifiedTime }
        }.map { ops ->
            LinkUtils.getFieldId(ops.links)?.let {
                ops.field = Field().also { field ->
                    field.id = it
                }
            }
            ops
        }.map {
            // Mutates the operation in place, appending to its existing measurement list or to a
            // new one. A value cached at 12:00:30 is still attached at 12:01:10, being 40 seconds
            // old, but not at 12:01:40.
            eventMeasurementsById[it.id]?.let { pair ->
                if (pair.first.isAfter(DateTime.now().minusMinutes(1))){
                    val eventMeasurements: MutableList<EventMeasurement> = it.eventMeasurements ?: ArrayList()

                    eventMeasurements.add(pair.second)
                    it.eventMeasurements = eventMeasurements
                }
            }
            it
        }

        // Only constraint violations are logged and swallowed; any other exception from the save
        // propagates to the caller.
        try {
            withContext(fieldOperationsRepository.dispatcherIO){
                UpdateLiveFieldOperationsCoroutine(fieldOperationsRepository, filteredList)()
            }
        } catch (e: SQLiteConstraintException) {
            AppLogger.logErrorWithThrowable(logTag,"Constraint exception saving live field ops",e)
        }
    }




    /**
     * Operations without measurement types are logged and dropped rather than queued.
     */
    private suspend fun processLiveFieldOperation(operation: LDAFieldOperation) {
        if (operation.measurementTypes.isNotEmpty()) {
            fieldOperationQueueProcessor.enqueue(operation)
        } else {
            AppLogger.logError(logTag,"Live Field Op with no measurements ${operation.id}")
        }
    }

    /**
     * Fills missing VIN cache entries, converts units, then writes monitor data, fuel levels and
     * breadcrumbs in turn. Fuel levels and breadcrumbs are built from the unconverted input list,
     * and every step keys its data by the orgIdByVin value.
     */
    fun processMeasurements(machineDataList: List<MonitorMeasurements>) {
        // An empty list returns before any repository or organization lookup.
        if (machineDataList.isEmpty()) return

        machineDataList.forEach { machineData ->
            machineData.machine.vin?.let { vin ->
                val vinOrgId = orgIdByVin[vin]

                // A null or blank cached value triggers a lookup. If there is no current
                // organization or the lookup returns null, return@let skips the assignment, so the
                // VIN stays uncached and its data is dropped below.
                if (vinOrgId.isNullOrBlank()) {
                    orgIdByVin[vin] = machinesRepository.application.getCurrentOrg()?.id?.let {
                        machinesRepository.machineDao.findMachineName(it,vin)
                    } ?: return@let
                }
            }
        }

        // The unit preference is read once and used both for bulk conversion and for breadcrumb
        // speed.
        val units = myOperationApplication.getCurrentOrg().getUnitOfMeasurePreference()
        val fromUnitSystem = UnitSystem.fromName(units)
        val orgPreferences = myOperationApplication.getCurrentOrg().organizationPreferences

        // copy keeps the input items unchanged, which is why the later steps still see raw
        // readings.
        val convertedMachineDataList = machineDataList.map { machineData ->
            machineData.copy(
                machineMeasurements = machineData.machineMeasurements.convert(
                    unitConverter,
                    fromUnitSystem,
                    orgPreferences
                )
            )
        }

        // Entries with a null VIN or no cached value are dropped. toMap keeps the last item when
        // two VINs map to the same cached value.
        val machineDataPairs = convertedMachineDataList.mapNotNull { machineData ->
            machineData.machine.vin?.let {vin ->
                val orgId = orgIdByVin[vin]
                if (orgId != null) {
                    orgId to machineData
                } else {
                    null
                }
            }
        }
        monitorDataDataSource.updateMonitorDataBulk(machineDataPairs.toMap())

        // Fuel level is read from the unconverted data, and a pair is kept only when both the
        // cached value and a fuel reading exist.
        val fuelPairs = machineDataList.mapNotNull { machineData ->
            machineData.machine.vin?.let { vin ->
                val orgId = orgIdByVin[vin]
                val fuelLevel = machineData.fuelLevel()
                if (orgId != null  && fuelLevel != null) {
                    orgId to fuelLevel.toDouble()
                } else {
                    null
                }
            }
        }

        machinesRepository.machineDao.applyMachineDoubles(ArrayList(fuelPairs))

        // A breadcrumb is kept only if heading, speed, latitude and longitude are all present; any
        // missing reading makes return@let yield null, and mapNotNull discards it. Machine state
        // is optional.
        val breadcrumbs = machineDataList.mapNotNull { machineData ->
            machineData.machine.vin?.let { vin ->
                val orgId = orgIdByVin[vin] ?: return@let null
                Breadcrumb().apply {
                    eventTimestamp = DateTime(machineData.lastModifiedTimestamp)
                    val headingReading = machineData.heading() ?: return@let null
                    heading = MeasurementAsDouble().apply {
                        valueAsDouble = headingReading
                    }
                    machineState = machineData.machineState?.let {
                        machineStateValue-> Breadcrumb.MachineState().apply {
                        value = machineStateValue
                    }
                    }

                    // The raw list was never converted, so speed is converted here explicitly,
                    // using the "vrVehicleSpeed" key and the organization's preferences.
                    val speedReading = machineData.speed() ?: return@let null
                    speed = unitConverter.convertMeasurementAsDouble(
                        MeasurementAsDouble().apply {
                            valueAsDouble = speedReading.toDouble()
                            unit = machineData.speedUnit()
                        },
                        fromUnitSystem,
                        "vrVehicleSpeed",
                        myOperationApplication.getCurrentOrg().organizationPreferences
                    )

                    point = Point().apply {
                       setLat(machineData.latitude()  ?: return@let null)
                        setLon(machineData.longitude()  ?: return@let null)
                    }
                }.let { breadcrumb ->
                    BreadcrumbEntity(orgId,breadcrumb, isDisposable = true)
                }
            }
        }

        // The insert runs on the disk executor, so the database write happens off the calling
        // thread; an empty list is still submitted.
        breadcrumbsRepository.app.appExecutors.diskExecutor.execute {
            breadcrumbsRepository.flagStore.insertAll(breadcrumbs)
        }
    }

    /**
     * Branches test topic substrings in order and the first match wins. A return inside a branch
     * ends the whole call, and any exception a branch does not catch is logged by the outer catch.
     */
    @JvmStatic fun handleMessage(topic: String?, data: ByteArray?) {
        try {
            when {
                topic?.contains("SUBSCRIBE_FIELD_OPERATIONS") == true -> {
                    if (data == null) {
                        return
                    }
                    // Field operation payloads come in four shapes. A targetResource starts a
                    // historical fetch of the id after its last slash, so "a/b/xyz" yields "xyz".
                    // A "/3" topic only caches time remaining, an "@type" payload is parsed and
                    // queued, and an s3Location payload is fetched first and then queued.
                    try {
                        val jsonResponse = JsonParser.parseString(
                            String(data)
                        ).asJsonObject
                        if (jsonResponse.has("targetResource")) {
                            val fieldOpId = jsonResponse.get("targetResource").asString.substringAfterLast(
                                "/"
                            )
                            val org = orgId
                            if (org != null) {
                                fieldOperationsRepository.startHistoricalFetch(org,fieldOpId,myOperationApplication.getCurrentOrg().getYieldPreference())
                            }
                        } else {
                            // Because this check comes before the "@type" check, a payload on a
                            // "/3" topic is never queued, only cached for saveLiveFieldOperations.
                            if (topic.endsWith("/3")) {
                                objectMapper.readValue(data, LDAFieldOperation::class.java).let { fieldOp ->
                                    val timeRemaining = FieldOperationFormatter.Helpers.getTimeRemainingMeasurement(fieldOp)
                                    if (timeRemaining != null) {
                                        eventMeasurementsById[fieldOp.id] = Pair(DateTime.now(),timeRemaining)
                                    }
                                }
                            } else if (jsonResponse.has("@type")) {
                                objectMapper.readValue(data, LDAFieldOperation::class.java).let {
                                    GlobalScope.launch(
                                        IotManager.dispatcherProvider.io()
                                    ) {
                                        processLiveFieldOperation(it)
                                    }
                                }
                            } else if (jsonResponse.has("s3Location")) {
                                val s3Location = jsonResponse.get("s3Location").asString
                                // When the fetch returns null, nothing is parsed or queued.
                                FieldOperationRepository.fetchLargePayload(s3Location)?.let {
                                    objectMapper.readValue(it, LDAFieldOperation::class.java).let {
                                        GlobalScope.launch(
                                            IotManager.dispatcherProvider.io()
                                        ) {
                                            processLiveFieldOperation(it)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.logErrorWithThrowable(logTag, "Error handling payload from IoT", e)
                    }
                }

                // For example, "orgs/1/fields/F9/boundaries/2" yields "F9". substringAfter and
                // substringBefore return the input unchanged when a delimiter is missing, so the
                // emptiness check only rejects an empty targetResource.
                topic?.contains("VIEW_BOUNDARY") == true -> {
                    if (data != null) {
                        try {
                            val jsonResponse = JsonParser.parseString(String(data)).asJsonObject
                            val fieldId = jsonResponse.get("targetResource").asString
                                .substringAfter("fields/").substringBefore("/boundaries")
                            if (fieldId.isNotEmpty()) {
                                val orgId = orgId
                                if (orgId != null) {
                                    GlobalScope.launch(
                                        IotManager.dispatcherProvider.io()
                                    ) {
                                        boundaryRepository.fetchAndSyncBoundariesForField(
                                            orgId,fieldId
                                        )
                                    }
                                }
                            }
                        } catch (e: JsonSyntaxException) {
                            AppLogger.logErrorWithThrowable(logTag,"Error handling boundary payload from IoT",e)
                        }
                    }
                }
                // The sync is launched on the IO dispatcher and then switched to the syncer's own
                // IO dispatcher before syncField runs.
                topic?.contains("VIEW_FIELDS") == true -> {
                    if (data != null) {
                        try {
                            val jsonResponse = JsonParser.parseString(String(data)).asJsonObject
                            val fieldId = jsonResponse.get("targetResource").asString
                                .substringAfterLast("/")
                            val orgId = orgId
                            if (orgId != null) {
                                GlobalScope.launch(
                                    IotManager.dispatcherProvider.io()
                                ) {
                                    withContext(fieldsSyncer.dispatcherProvider.io()){
                                        fieldsSyncer.syncField(orgId, fieldId)
                                    }
                                }
                            }
                        } catch (e: JsonSyntaxException) {
                            AppLogger.logErrorWithThrowable(logTag,"Error handling field payload from IoT",e)
                        }
                    }
                }
                topic?.contains("SUBSCRIBE_VIEW_BASE_MONITOR_STREAMS") == true -> {
                    if (data == null) {
                        return
                    }
                    try {
                        val machineMeasurement: MonitorMeasurements = gson.fromJson(
                            String(data),
                            MonitorMeasurements::class.java
                        ).let {
                            // Filtering happens before queuing, so queued items never carry
                            // agronomic data while the permission is off.
                            if (!agronomicDataEnabled) {
                                it.copy(machineMeasurements = it.machineMeasurements.withoutAgronomicData())
                            } else {
                                it
                            }
                        }

                        // enqueue is called from a launched coroutine, so this callback never
                        // waits on the queue.
                        GlobalScope.launch(
                            IotManager.dispatcherProvider.io()
                        ) {
                            machineDataQueueProcessor.enqueue(machineMeasurement)
                        }
                    } catch (e: JsonSyntaxException) {
                        AppLogger.logErrorWithThrowable(logTag, "Error handling LDC payload from IoT", e)
                    }
                }
                topic?.contains("VIEW_FLAGS") == true -> {
                    if (data != null) {
                        try {
                            val jsonResponse = JsonParser.parseString(String(data)).asJsonObject
                            val fieldId = jsonResponse.get("targetResource").asString
                                .substringAfterLast("/")
                            val orgId = orgId
                            if (orgId != null) {
                                // Unlike the other sync branches, this call runs directly on the
                                // message callback thread.
                                flagsDownSyncer.downloadFlag(orgId,fieldId)
                            }
                        } catch (e: JsonSyntaxException) {
                            AppLogger.logErrorWithThrowable(logTag,"Error handling field payload from IoT",e)
                        }
                    }
                }
                topic?.contains("VIEW_WORK") == true -> {
                    if (data != null) {
                        try {
                            val jsonResponse = JsonParser.parseString(String(data)).asJsonObject

                            val udId = jsonResponse.get("targetResource").asString
                                .substringAfterLast("/")
                               val orgId = orgId
                            if (orgId != null) {
                                // A payload with a body patches the stored record, updating only
                                // the keys present, and saves it. A missing record or a null
                                // executionSummary changes nothing. A payload without a body
                                // downloads the whole plan instead.
                                if(jsonResponse.has("body")){

                                    val  body = jsonResponse.getAsJsonObject( "body")

                                        // This launch uses Dispatchers.IO directly rather than
                                        // dispatcherProvider.
                                        GlobalScope.launch(Dispatchers.IO) {
                                            val existingWorkDef  = zalmeLorRepository.plannedWorkDao.loadChangeRequest(udId)
                                            existingWorkDef?.let { workDef->
                                                val plannedWork =workDef.zalmeLor.executionSummary
                                                if (body.has("isActive")) {
                                                    plannedWork?.machineIsActive = body.get("isActive").asBoolean
                                                }
                                                if (body.has("completedFieldAcres")) {
                                                    plannedWork?.completedFieldAcres = body.get("completedFieldAcres").asDouble
                                                }
                                                if (body.has("remainingFieldAcres")) {
                                                    plannedWork?.remainingFieldAcres = body.get("remainingFieldAcres").asDouble
                                                }
                                                zalmeLorRepository.update(workDef)

                                            }
                                        }


                                }else {
                                    zalmeLorRepository.downloadWorkPlan(orgId, udId)
                                }

                            }
                        } catch (e: JsonSyntaxException) {
                            AppLogger.logErrorWithThrowable(logTag,"Error handling field payload from IoT",e)
                        }
                    }
                }

                topic?.contains("GLOBAL_ACTIVITY".lowercase()) == true ->{
                    if (data != null) {
                        try {
                             // A Gson with the Instant adapter is built for each message, so
                             // MonitorStatus timestamps can be deserialized.
                             val monitorStatus  = gson.newBuilder()
                                .registerTypeAdapter(Instant::class.java,InstantTypeConverter())
                                .create().fromJson(String(data), MonitorStatus::class.java)

                            monitorStatusDataSource.updateMonitorStatus(monitorStatus)

                        } catch (e: JsonSyntaxException) {
                            AppLogger.logErrorWithThrowable(logTag,"Error handling monitor status payload from IoT",e)
                        }
                    }
                }
               topic?.contains("VIEW_EQUIPMENT_LIST_API") == true -> {
                    if (data != null) {
                        try {
                            val event = gson.fromJson(String(data),MonitorMeasurements::class.java)

                            // "/4" topics only cache the predicted time per VIN and return. Other
                            // topics merge a fresh cached value, filter agronomic data and push
                            // the event to the data source.
                            if (topic.endsWith("/4")){
                                val predictedTime = event.machineMeasurements.vrProductPredictedTimeUntilEmpty
                                if (predictedTime != null){
                                    predictedTimeByVin[event.machine.vin] = Pair(
                                        DateTime.now(),
                                        predictedTime
                                    )
                                }
                                return
                            } else {
                                applyPredictedTime(event)
                                monitorMachineMeasurementsDataSource.updateMonitorMachineMeasurement(event.let {
                                    if (!agronomicDataEnabled){
                                        it.copy(machineMeasurements = it.machineMeasurements.withoutAgronomicData())
                                    }else{
                                        it
                                    }
                                })
                            }

                        } catch (e: JsonSyntaxException) {
                            AppLogger.logErrorWithThrowable(logTag,"Error handling monitor measurements payload from IoT",e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logErrorWithThrowable(logTag, "Error handling IoT message", e)
        }
    }


    /**
     * Mutates the passed measurements in place. A value cached 45 seconds ago is applied, while
     * one cached 70 seconds ago is ignored, leaving the field as it was.
     */
    fun applyPredictedTime(measurements: MonitorMeasurements) {
        val pair =  predictedTimeByVin[measurements.machine.vin]

        if (pair != null && pair.first.isAfter(DateTime.now().minusMinutes(1))) {
            measurements.machineMeasurements.vrProductPredictedTimeUntilEmpty = pair.second
        }
    }

    /**
     * Each call sends the same activities with a new random guid and deviceUniqueId and runs
     * asynchronously. On failure or an unsuccessful response it calls itself again at once, so
     * retryCount reaches 10 after ten failed requests and then sets stopped.
     */
    fun requestIotToken() {
        orgId?.let { org->
            val getTokenRequest = AwsIoTAccessTokenRequest()
            getTokenRequest.businessActivities.addAll(businessActivities)
            getTokenRequest.guid = UUID.randomUUID().toString()
            getTokenRequest.orgId = org
            getTokenRequest.duration = 3000
            getTokenRequest.deviceUniqueId = UUID.randomUUID().toString()

            iotTokenService
            .requestAwsIoTAccessToken(getTokenRequest)
            .enqueue(object : Callback<AwsIoTAccessTokenResponse> {
                override fun onResponse(
                    call: Call<AwsIoTAccessTokenResponse>,
                    response: Response<AwsIoTAccessTokenResponse>
                ) {
                    // A successful response with a null body neither connects nor retries.
                    if (response.isSuccessful) {
                        retryCount = 0
                        response.body()
                            ?.let { token ->
                                val basicSessionCredentials = BasicSessionCredentials(
                                    token.accessKeyId, token.secretKey,
                                    token.sessionToken
                                )

                                // The region is fixed to US_EAST_1, while the client id and
                                // endpoint come from the token; each success replaces the previous
                                // manager reference.
                                mqttManager = AWSIotMqttManager.from(
                                    Region.getRegion(Regions.US_EAST_1),
                                    AWSIotMqttManager.ClientId.fromString(token.iotClientId),
                                    AWSIotMqttManager.Endpoint.fromString(token.iotClientEndPoint)
                                )

                                // The credentials are static session credentials taken from this
                                // one token.
                                mqttManager?.connect(
                                    StaticCredentialsProvider(
                                        basicSessionCredentials
                                    ),
                                    IotCallback(
                                        token,
                                        token,
                                        0,
                                    )
                                )

                            }
                    } else {
                        if (++retryCount < 10) {
                            requestIotToken()
                        } else {
                            stopped = true
                        }
                    }
                }

                override fun onFailure(
                    call: Call<AwsIoTAccessTokenResponse>,
                    throwable: Throwable
                ) {
                    AppLogger.logErrorDetailed(
                        logTag, "Error getting token response", throwable,
                        true
                    )
                    if (++retryCount < 10) {
                        requestIotToken()
                    } else {
                        stopped = true
                    }
                }
            })
        }
    }

    /**
     * Only when stopped and a current organization exists does it cache orgId, reset retries,
     * clear the time-remaining cache, start the shared status updater once and request a token.
     * The queue processors and the permission observer restart on every call, even when already
     * running.
     */
    @JvmStatic fun start() {
        AppLogger.logInfoReport(logTag, "Starting IoT",true)
        if (stopped) {
            if (myOperationApplication.getCurrentOrg() != null) {

                stopped = false
                // Cache orgId for use in handleMessage & reset retry counter
                orgId = myOperationApplication.getCurrentOrg().id

                retryCount = 0

                eventMeasurementsById.clear()

                // The job field is shared through FieldOperationRepository, so the updater starts
                // only if no job is stored there.
                if (FieldOperationRepository.job == null) {
                    FieldOperationRepository.job = GlobalScope.launch(
                        fieldOperationsRepository.dispatcherIO
                    ) {
                        FieldOpRecentStatusUpdater(fieldOperationsRepository).invoke(this)
                    }
                }
                requestIotToken()
            }
        }
        machineDataQueueProcessor.beginProcessing()
        fieldOperationQueueProcessor.beginProcessing()

        // flatMapLatest drops the previous permission subscription whenever the selected
        // organization changes, and each emitted value updates agronomicDataEnabled.
        iotJob?.cancel()
        iotJob =  GlobalScope.launch(IotManager.dispatcherProvider.io()) {
            OrgIdFlow(myOperationApplication.selectedOrgLiveData.asFlow().filterNotNull()
            ).flatMapLatest {
                // The !! throws if an organization has a null id, ending this coroutine.
                return@flatMapLatest permissionsRepository.observeFieldPermissions(myOperationApplication.userAccountName,it!!)
            }.collect(PermissionFlagCollector)

        }
    }

    /**
     * Disconnects MQTT, marks the manager stopped and cancels both processor jobs and the
     * permission observer. FieldOperationRepository.job and the mqttManager reference are left as
     * they are.
     */
    @JvmStatic fun stop() {
        if (mqttManager != null) {
            mqttManager?.disconnect()
        }
        stopped = true
        val fieldOpJob = machineDataQueueProcessor.job
        if (fieldOpJob != null) {
            fieldOpJob.cancel()
        }
        val fieldOperationJob = fieldOperationQueueProcessor.job
        if (fieldOperationJob != null) {
            fieldOperationJob.cancel()
        }
        iotJob?.cancel()
    }
}
