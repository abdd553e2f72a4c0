/*
 * Keeps the local store of field operations in step with the server and serves it to the UI. Reads
 * go straight to the report builder as lists, LiveData or a per-day Flow. Writes fetch operations
 * over Retrofit, rewrite their units to the current org's preferences in convertMeasurements, and
 * pass them to storeFieldOperations, which filters them and saves or deletes them in one
 * transaction. Historical backfill and incremental updates page through the server with the shared
 * pager, storing each page and then reporting its ids to a callback. A manually created operation
 * gets a temporary local record and a pending report until the server processes it.
 */
package app.repository

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import api.service.DataEditingService
import api.service.FieldOperationLookupApi
import api.service.FieldOperationWriteApi
import api.service.HistoricalOperationApi
import app.data.dao.FieldOperationHandler
import app.data.dao.FieldOperationReportBuilder
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import app.model.ChemicalFormFields
import app.model.FieldOperationSummary2
import app.model.SolbeLorRequest
import app.model.PendingFieldOperation
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperation
import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.BannerMessage
import androidx.lifecycle.LiveData
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.FieldOperationTypeAndEndDate
import com.wellatec.myoperations.data.pojo.FieldOperationTypesForDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import machine.status.WorkType
import org.apache.commons.io.IOUtils
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.util.UUID

/**
 * Every network call here blocks on Retrofit's execute(), so each public method that calls the
 * server has to run off the main thread.
 */
class FieldOperationRepository(
    internal val application: MyOperationApplication,
    internal val dispatcherIO: CoroutineDispatcher,
    internal val syncStatusDao: FieldOperationHandler,
    @JvmField internal val fieldOperationDao: FieldOperationReportBuilder,
    val fieldOperationApi: FieldOperationLookupApi,
    val historicalApi: HistoricalOperationApi,
    private val historicalFieldOperationPager: RetrofitPageSaver<HistoricalFieldOperation>,
    val mapLayerImageRepository: MapLayerImageRepository,
    val ldaApi: DataEditingService,
    val fieldOperationsSnapService: FieldOperationWriteApi
) {
    private val measurementConverter: MeasurementConverter = MeasurementConverter

    val dispatcher: CoroutineDispatcher get() = dispatcherIO

    /** The field's operations stored for the org. */
    fun getFieldOperations(orgId: String, fieldId: String) =
        fieldOperationDao.listOperations(orgId, fieldId) as List<FieldOperationSummary2>

    /**
     * The field's operations read from the server with their layers and statistics, units
     * converted to the org's preferences. A network failure gives an empty list.
     */
    fun getUfoFieldOperations(orgId: String, fieldId: String, yieldPreference: String): List<FieldOperation> =
        try {
            // A failed response, or one with no body, also gives an empty list because body() is
            // null then. Only IOException is caught, so any other error reaches the caller.
            val operations = fieldOperationApi.listFieldOperations(orgId, fieldId, yieldPreference).execute().body()?.values ?: emptyList()
            // The result of the conversion is not used, so the list returned holds the same
            // operation objects the API produced.
            operations.forEach { mapLayerImageRepository.convertOperationUnits(it) }
            operations
        } catch (e: IOException) {
            emptyList()
        }

    /**
     * The operation with its field and active boundary, observed by id.
     */
    fun getFieldOperation(operationId: String) = fieldOperationDao.observeLatest(operationId) as LiveData<FieldOperationWithEmbeds>

    /**
     * The operation types of the org that end between start and end, one entry per day.
     */
    fun fieldOperationTypesFlow(orgId: String, start: DateTime, end: DateTime) =
        (fieldOperationDao.observeOperationsBetween(orgId, start, end) as Flow<List<FieldOperationTypeAndEndDate>>).map { rows ->
            rows.groupBy({ it.date.withTimeAtStartOfDay() }, { it.operationType })
                .map { (date, types) -> FieldOperationTypesForDate(date, types.toSet()) }
        }
    /**
     * Days searched on each side of an operation's dates by findGroupedFieldOperation. A work type
     * that is not a key here turns grouping off for that type.
     */
    private val groupingDaysByWorkType = mapOf("harvest" to 90, "seeding" to 10, "application" to 14, "tillage" to 10)

    /**
     * Launches on GlobalScope with dispatcherIO and returns at once, so the caller cannot wait for
     * the fetch or cancel it. Only an IOException is caught and logged.
     */
    fun startHistoricalFetch(
        orgId: String,
        fieldId: String,
        orgYieldPreference: String
    ) {
        GlobalScope.launch(dispatcherIO) {
            try {
                val response = fieldOperationApi.getFieldOperation(fieldId, orgYieldPreference).execute()
                val fieldOperation = response.body()
                // An unsuccessful response or an empty body stores nothing and logs nothing.
                if (response.isSuccessful && fieldOperation != null) {
                    // The operation is passed unconverted because storeFieldOperations runs
                    // convertMeasurements itself.
                    storeFieldOperations(listOf(fieldOperation), orgId)
                }
            } catch (e: IOException) {
                AppLogger.logWarnWithException(TAG, "Error fetching field operation", e)
            }
        }
    }

    /**
     * Rewrites the operation in place to the current org's units. Measurement types and layer
     * statistics are converted and then swapped into the same lists. For an LDAFieldOperation, the
     * event measurements are replaced by a new list. The org is read from the application, not
     * passed in, so the org that is current at call time decides the units.
     */
    internal fun convertMeasurements(operation: FieldOperation) {
        val currentOrg = application.currentOrg
        val unitOfMeasurePreference = currentOrg.getUnitOfMeasurePreference()
        val fromPreference = UnitSystem.fromName(unitOfMeasurePreference)
        val organizationPreferences = currentOrg.organizationPreferences
        val measurementTypes = operation.measurementTypes
        val convertedMeasurements =
            measurementTypes.map {
                measurementConverter.convertFieldOperationMeasurement(
                    it,
                    fromPreference,
                    organizationPreferences
                )
            }
        // Conversion first goes into a separate list because clearing the source before mapping
        // would lose it. Refilling keeps the list instance the operation already holds.
        operation.measurementTypes.clear()
        operation.measurementTypes.addAll(convertedMeasurements)
        val convertedLayerStatistics = operation.statistics.map { layerStatistics ->
            measurementConverter.convertLayerStatistics(
                layerStatistics,
                fromPreference,
                organizationPreferences
            )
        }
        operation.statistics.clear()
        operation.statistics.addAll(convertedLayerStatistics)

        if (operation is LDAFieldOperation) {
            val measurementList: MutableList<EventMeasurement> = mutableListOf()
            // Each event measurement is converted with its own variable representation.
            operation.eventMeasurements.forEach {
                val variableRepr = it.variableRepresentation
              val tmpList = measurementConverter.convertMeasurement(
                    it,
                    fromPreference,
                    variableRepr,
                    organizationPreferences
                )
              // A measurement whose conversion returns null is dropped, so the new list can be
              // shorter than the old one.
              tmpList?.let { measurementList.add(it) }
            }
            operation.eventMeasurements = measurementList
        }
    }

    /**
     * Posts a new field operation and keeps a local manual copy of it until it has been processed.
     */
    fun createFieldOperation(newFieldOperation: FieldOperation): Boolean {
        // The POST must succeed and return an eventGuid plus both links. If any of these is
        // missing, the method returns false before anything local is written.
        try {
            val orgId = newFieldOperation.orgId.toString()
            val fieldServerId = LinkUtils.getFieldId(newFieldOperation.links)
            val response =
                fieldOperationsSnapService.createFieldOperation(orgId, newFieldOperation).execute()
            if (response.isSuccessful) {
                val body = response.body() ?: return false
                // A success status with no body, or with no eventGuid, still counts as failure.
                val eventGuid = body.eventGuid ?: return false
                // The created operation and its processing status are both needed to track it
                val fieldOperationUri = body.links.firstOrNull { it.rel == "fieldOperation" }?.uri
                val processingStatusUri = body.links.firstOrNull { it.rel == "processingStatus" }?.uri
                if (fieldOperationUri != null && processingStatusUri != null) {
                    val startDate = newFieldOperation.startDate
                    val cropSeason = newFieldOperation.cropSeason
                    val fieldOperationType = newFieldOperation.fieldOperationType
                    val measurementTypes = newFieldOperation.measurementTypes
                    // createManualDocField already writes the summary and its records, so those
                    // rows exist before the pending report is saved.
                    val fieldOperation = createManualDocField(
                        fieldServerId,
                        cropSeason,
                        fieldOperationType,
                        startDate,
                        measurementTypes,
                        orgId
                    )
                    val fieldOperationId = fieldOperation.id
                    // The pending report starts with 0 and the current time. It points at the
                    // temporary id, so it can be matched to the local copy.
                    val status = PendingFieldOperation(
                        eventGuid,
                        fieldOperationUri,
                        processingStatusUri,
                        0,
                        DateTime(),
                        fieldOperationId,
                        orgId
                    )
                    fieldOperationDao.saveReport(status)
                    // Sets the local copy's version to the report guid, so version and id differ.
                    // upsertFieldOperation deletes a row after a 404 only when those two differ.
                    fieldOperation.version = status.guid
                    fieldOperationDao.processFieldOperations(listOf(fieldOperation), emptyList())
                    // createManualDocField sets an empty machine list, so no machine rows are
                    // written for the new operation.
                    saveFieldOperationMachines(listOf(fieldOperation))
                    // Success is judged by reading the report back, because the results of the
                    // save calls above are not checked.
                    return fieldOperationDao.findReport(status.guid) != null
                }
                AppLogger.logWarn(TAG, "The response does not contain the required links")
                return false
            }
            // Reached when the server answers with a non-2xx status.
            AppLogger.logWarnDetailed(TAG, "Something happened creating a field operation", null, true)
            return false
        } catch (e: IOException) {
            AppLogger.logWarnDetailed(TAG, "An exception happened while creating a field operation", e, true)
            return false
        }
    }

    /**
     * Refreshes one stored operation from the server. A fetched body is converted and written
     * back, with measurement types and machines named for processing. IOException and constraint
     * failures are logged and never thrown.
     */
    fun upsertFieldOperation(
        fieldOperation: FieldOperationSummary2,
        orgId: String,
        orgYieldPreference: String
    ) {
        try {
            val response =
                fieldOperationApi.getFieldOperation(fieldOperation.id, orgYieldPreference).execute()
            if (response.isSuccessful) {
                val newFieldOperation = response.body()
                if (newFieldOperation != null) {
                    convertMeasurements(newFieldOperation)
                    fieldOperationDao.processFieldOperations(
                        listOf(
                            FieldOperationSummary2(orgId, fieldOperation.fieldId, newFieldOperation)
                        ),
                        setOf(
                            "measurementTypes",
                            "fieldOperationMachines"
                        )
                    )
                    return
                }
            }
            // A successful reply with no body also falls through to here, but its code is not 404,
            // so nothing is deleted. For example, a manual record whose version is a report guid
            // is removed on 404, while a row whose version equals its id is kept.
            if (response.code() == 404 && fieldOperation.version != fieldOperation.id) {
                fieldOperationDao.deleteOperationById(fieldOperation.id)
            }
        } catch (e: IOException) {
            AppLogger.logInfoReport(TAG, "\n***Error retrieving field operation for id", true)
        } catch (e: SQLiteConstraintException) {
            AppLogger.logInfoDetailed(
                TAG,
                "Failed to upsert FieldOperationEntities for operation id:",
                e,
                true
            )
        }
    }

    /**
     * Returns false only when the coroutine was cancelled before the save. A constraint failure
     * inside the transaction is logged, and the method still returns true.
     */
    suspend fun storeFieldOperations(
        fieldOperations: List<FieldOperation>,
        orgId: String
    ): Boolean {
        // A kept operation needs a field. A historical one must also have no error start or end
        // date and must not be deleted. A plain FieldOperation passes those last two filters
        // because the safe casts give null.
        val filteredFieldOperations =
            fieldOperations.filter { it.field != null }.filter { (it as? HistoricalFieldOperation)?.errorStartDate == null && (it as? HistoricalFieldOperation)?.errorEndDate == null}.filter { (it as? HistoricalFieldOperation)?.deleted != true }
        // Convert all fields in the FieldOperation and it's nested measurements
        filteredFieldOperations.forEach { convertMeasurements(it) }
        // it.field.id cannot fail here because the first filter removed operations without a
        // field. The delete list below is built from the unfiltered input, so a deleted operation
        // is removed even if it has no field.
        val operationItemList =
            filteredFieldOperations.map { FieldOperationSummary2(orgId, it.field.id, it) }
        // Deleted operations only need their id to be removed
        val forDeleteOperationList =
            fieldOperations.filter { (it as? HistoricalFieldOperation)?.deleted == true }.map { FieldOperationSummary2().apply { id = it.id } }
        // Checked after conversion but before the transaction, so a cancelled sync does no
        // database work. The in-place unit conversion is not undone.
        if (!coroutineContext.isActive) {
            return false
        }
        try {
            // The saves and the deletions go to one FieldOperationSaveTask, so they run together
            // in a single transaction.
            application.database.runInTransaction(
                FieldOperationSaveTask(
                    this,
                    operationItemList,
                    forDeleteOperationList
                )
            )
        } catch (e: SQLiteConstraintException) {
            AppLogger.logErrorDetailed(
                TAG,
                "Failed to insert field operations due to foreign key constraint failure",
                e, true
            )
        }

        return true
    }


    /** For incremental changes.
     */
    suspend fun syncFieldOperationUpdates(statusEntity: SolbeLorRequest,  currentOrg: OrgEntity,          onComplete: suspend (Boolean, List<FieldOperation>) -> Unit) {
        // The fetch calls its callback after each page it stores, and once on a 304; each call
        // reports true with an empty list. IOException, and the RuntimeException the fetch throws
        // on failure, report false. A sync with several pages can therefore report success several
        // times.
        try {
            fetchFieldOperationUpdates(currentOrg, statusEntity.date) {
                onComplete(true, mutableListOf())
            }
        } catch (e: IOException) {
            onComplete(false, mutableListOf())
        } catch (e: RuntimeException) {
            onComplete(false, mutableListOf())
        }
    }

    /**
     * Backfills one year of history, with the year taken from the start date. The callback rules
     * match syncFieldOperationUpdates, and failures are also logged with that year.
     */
    suspend fun syncHistoricalFieldOperations(
        statusEntity: SolbeLorRequest,
        currentOrg: OrgEntity,
        onComplete: suspend (Boolean, List<FieldOperation>) -> Unit
    ) {
        try {
            val fromDate = statusEntity.parseStartDate()
            val toDate = statusEntity.date
            val completedFetch = statusEntity.downloaded
            fetchHistoricalFieldOperations(
                currentOrg,
                fromDate,
                toDate,
                completedFetch
            ) {
                onComplete(true, mutableListOf())
            }
        } catch (e: IOException) {
            AppLogger.logWarnWithException(TAG, "Error fetching historical fieldops ${statusEntity.parseStartDate().year}", e)
            onComplete(false, mutableListOf())
        } catch (e: RuntimeException) {
            AppLogger.logWarnWithException(TAG, "Error fetching historical fieldops ${statusEntity.parseStartDate().year}", e)
            onComplete(false, mutableListOf())
        }
    }


    /** Backfills the field operations of one year.
     */
    private suspend fun fetchHistoricalFieldOperations(currentOrg: OrgEntity,
                                               fromDate: DateTime,
                                               toDate: DateTime?,
                                               completedFetch: Boolean,
                                               onComplete: suspend (List<String>) -> Unit
    ) {
        try {
            val orgToken = currentOrg.getYieldPreference()
            // Once a year has been fully fetched, the end date is dropped and completedFetch is
            // sent instead. Otherwise the request is bounded by toDate.
            val toDateT = if (completedFetch) null else toDate
            val year = fromDate.year
            var total = 0
           // Each page handed back is stored under currentOrg.id first, and only then are its ids
           // passed to onComplete. The ids include operations the store filtered out.
           historicalFieldOperationPager.getWithoutLoadingEverythingIntoMemoryAtOnce(
               {
                   historicalApi.getHistoricalFieldOperations(
                       currentOrg.id, year, orgToken,
                       toDateT, completedFetch
                   )
               },
               mapOf("Accept-Yield-Preference" to orgToken),
               200,
               { fieldOperations ->
                   total += fieldOperations.size
                   // Pages are stored under currentOrg.id.
                   storeFieldOperations(fieldOperations, currentOrg.id)
                   onComplete(fieldOperations.map { it.id })
               }
           )
        } catch (e: IllegalArgumentException) {
            // 304 (not modified): report an empty result instead of failing
            if( e.message!=null && e.message!!.contains("304")) {
                onComplete(mutableListOf())
            } else
                throw e
        } catch (e: IOException) {
            // IOException and HttpException become a RuntimeException with a fixed message, which
            // the sync methods catch and report as false. The original exception is only logged.
            // An IllegalArgumentException without "304" is rethrown as is, and the same sync catch
            // blocks handle it.
            AppLogger.logErrorDetailed(TAG, "Historical Field Operations call failed", e, true)
            throw RuntimeException("Historical Field Operations call failed")
        } catch (e: HttpException) {
            AppLogger.logErrorDetailed(TAG, "Historical Field Operations call failed", e, true)
            throw RuntimeException("Historical Field Operations call failed")
        }
    }

    /**
     * Uses the same paging as the historical fetch, but asks for changes since latestModTime. The
     * running count is logged once the pager returns.
     */
    private suspend fun fetchFieldOperationUpdates(currentOrg: OrgEntity,  latestModTime: DateTime,           onComplete: suspend (List<String>) -> Unit) {
        try {
            val orgToken = currentOrg.getYieldPreference()
            var fetched = 0
            historicalFieldOperationPager.getWithoutLoadingEverythingIntoMemoryAtOnce(
                {
                    historicalApi.getFieldOperationUpdates(currentOrg.id, orgToken, latestModTime)
                },
                mapOf("Accept-Yield-Preference" to orgToken),
                200,
                { fieldOperations ->
                    fetched += fieldOperations.size
                    // Pages are stored under the application's current org id, not under the id of
                    // the currentOrg argument.
                    storeFieldOperations(fieldOperations, application.currentOrg.id)
                    onComplete(fieldOperations.map { it.id })
                }
            )
            AppLogger.logDebug(TAG, "Finished processing field operation updates: total=$fetched")
        } catch (e: IllegalArgumentException) {
            // 304 (not modified): report an empty result instead of failing
            if( e.message!=null && e.message!!.contains("304")) {
                onComplete(mutableListOf())
            } else
                throw e
        } catch (e: IOException) {
            // Converts the failure into a RuntimeException with a fixed message, as the historical
            // fetch does. The original exception only appears in the log.
            AppLogger.logErrorDetailed(TAG, "Field Operation Updates call failed.", e, true)
            throw RuntimeException("Field Operation Updates call failed.")
        } catch (e: HttpException) {
            AppLogger.logErrorDetailed(TAG, "Field Operation Updates call failed.", e, true)
            throw RuntimeException("Field Operation Updates call failed.")
        }
    }

    /**
     * Builds a local operation for a manually entered record, writes it at once through
     * updateOperationSummary and buildRecords, and returns the object that was saved.
     */
    fun createManualDocField(
        fieldId: String,
        cropSeason: String,
        targetOperation: String,
        manualDocDate: DateTime,
        selectedMeasuredValues: List<FieldOperationMeasurement>,
        orgId: String
    ): FieldOperationSummary2 {
        val fieldOperation = FieldOperationSummary2()
        // A random UUID after the fixed prefix gives each manual entry its own id.
        fieldOperation.id = ("MANUAL_DOC_TEMP_FIELDOP" + UUID.randomUUID())
        fieldOperation.fieldId = fieldId
        fieldOperation.orgId = orgId
        fieldOperation.cropSeason = cropSeason
        fieldOperation.startDate = manualDocDate
        // Start and end are the same instant, so the record covers a single point in time.
        fieldOperation.endDate = manualDocDate
        // The modified time is set to epoch zero rather than to the current time.
        fieldOperation.modifiedTime = DateTime(0L)
        fieldOperation.measurementTypes = selectedMeasuredValues
        fieldOperation.operationType = targetOperation
        fieldOperation.fieldOperationMachines = emptyList()
        fieldOperationDao.updateOperationSummary(fieldOperation)
        fieldOperationDao.buildRecords(fieldOperation)
        return fieldOperation
    }

    /**
     * Wraps an operation under the current org and saves it with no unit conversion. Its machines
     * are written before the operation itself is processed.
     */
    fun saveFieldOperationLocally(savedOperation: FieldOperation) {
        val fieldId = savedOperation.field.id
        val orgGuid = application.currentOrg.id
        val opToSave =
            FieldOperationSummary2(orgGuid, fieldId, savedOperation)
        saveFieldOperationMachines(listOf(opToSave))
        fieldOperationDao.processFieldOperations(
            listOf(opToSave),
            setOf(
                "measurementTypes",
                "fieldOperationMachines"
            )
        )
    }

    fun saveFieldOperationMachines(listToSave: List<FieldOperationSummary2>) {
        // Machines with a null or blank vin are skipped, and a null machine list adds nothing.
        // Each kept machine stores the operation id in lorneTroName, the vin in applicationRate and
        // the org id in notes.
        val fieldOpMachineDocs: List<ChemicalFormFields> = listToSave
            .flatMap { item ->
                item.fieldOperationMachines
                    ?.filter { !it.vin.isNullOrBlank() }
                    ?.map { fieldOpMachine ->
                        ChemicalFormFields().apply {
                            lorneTroName = item.id
                            applicationRate = fieldOpMachine.vin
                            notes = item.orgId
                        }
                    }
                    .orEmpty()
            }
        // handle always receives a fresh ArrayList, even an empty one. For example, operations
        // with machines [vin "A", vin ""] and null give a single record.
        syncStatusDao.handle(ArrayList(fieldOpMachineDocs))
    }

    companion object {
        private const val TAG = "e1"

        @JvmField
        var job: Job? = null

        /**
         * Reads the whole resource at the URL into a string with the platform default charset,
         * blocking the caller. A malformed URL or a read failure is logged and gives null.
         */
        fun fetchLargePayload(uriString: String): String? {
            return try {
                val url = URL(uriString)
                IOUtils.toString(url.toURI(), Charset.defaultCharset())
            } catch (e: IOException) {
                AppLogger.logErrorWithThrowable(TAG, "Failed to retrieve large payload for LDA Field Operation", e)
                null
            }
        }

        /**
         * On success, the "{0}" in WORK_RECORDED is replaced with the work type's localized name.
         * On failure, one general message is used whatever the work type, though the work type is
         * still looked up first.
         */
        fun createBannerMessage(
            context: Application, workType: String, success: Boolean
        ): BannerMessage {
            val messageType = if (success) MessageType.SUCCESS else MessageType.ERROR
            val workTypeRes = WorkType.fromWorkName(workType).stringRes
            var message: String
            if (success) {
                val format = context.getString(R.string.WORK_RECORDED)
                message = format.replace( "{0}", context.getString(workTypeRes))
            } else {
                message = context.getString(R.string.ERROR_SAVE_COMPLETED_WORK_GENERAL)
            }
            return BannerMessage(messageType, message)
        }
    }

    /**
     * Returns the first stored operation with the same org, field, machine, work type and
     * operation type inside the widened window. For example, seeding from day 20 to day 25
     * searches day 10 to day 35. Application matches on product guid, harvest and seeding on crop
     * name, and tillage needs no further match. A null productGuid or cropName matches only rows
     * where that value is also null. An unlisted work type returns null without querying.
     */
    fun findGroupedFieldOperation(
        orgId: String,
        fieldId: String,
        machineId: String,
        workType: String,
        operationType: String,
        startDate: DateTime,
        endDate: DateTime,
        cropName: String?,
        productGuid: String?
    ): FieldOperationSummary2? {
        return this.groupingDaysByWorkType[workType]?.let { groupingDays ->
            val startGroupDate = startDate.minusDays(groupingDays)
            val endGroupDate = endDate.plusDays(groupingDays)
            fieldOperationDao
                .searchOperations(
                    orgId,
                    workType,
                    operationType,
                    startGroupDate,
                    endGroupDate,
                    fieldId,
                    machineId
                ).firstOrNull { when (workType) {
                    "application" -> it.product?.guid == productGuid
                    "harvest", "seeding" -> it.cropName == cropName
                    else -> true
                } }
        }
    }
}
