/*
 * Downloads an organization's field operations and records each download's outcome as a status
 * row. A single updates request is synced first, then each stored historical request in turn.
 * Harvested cotton operations from each successful historical batch are passed to the harvest
 * module downloader. The progress value is set from how many historical requests have been
 * handled. Status rows are read and written through the status repository's DAO, which gates
 * repeat downloads.
 */
package app.solbelor

import androidx.lifecycle.MutableLiveData
import app.model.SolbeLorRequest
import app.repository.FieldOperationRepository
import app.repository.MapImageStatusRepository
import sync.OperationCache
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperation
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.SolbeLorStatus
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType
import com.wellatec.myoperations.utility.AppLogger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class FieldOperationDownloadService(
    private val statusRepository: MapImageStatusRepository,
    private val fieldOperationsRepository: FieldOperationRepository,
    private val operationCache: OperationCache,
    private val harvestModuleService: HarvestModuleDownloader
) {
    /**
     * Percentage for observers. It holds 10 until the first historical request has been handled,
     * and is then posted from background work through postValue.
     */
    val progress = MutableLiveData(10)

    /**
     * The launched coroutine's own scope becomes the scope used for harvest processing, so that
     * work runs as children of this job.
     */
    fun CoroutineScope.processFieldOperationDownload(org: OrgEntity) = launch { retrieveFieldOperations(org, this) }

    suspend fun retrieveFieldOperations(org: OrgEntity, scope: CoroutineScope) {
        // Get status list of field operations that need to be downloaded
        val historyRequests = statusRepository.dao.findIdsByType(
            org.id, SolbeLorStatusType.FIELD_OPERATION)

        // Add a field operation update request if none exists yet
        var updateRequest = statusRepository.dao.findLatestStatus(
            org.id, SolbeLorStatusType.FIELD_OPERATION_UPDATES)
        // Only the first run creates this row, with status NEEDS_DOWNLOAD and the current time.
        // Later runs reuse the most recent FIELD_OPERATION_UPDATES row.
        if (updateRequest == null) {
            val requestDate = DateTime()
            updateRequest = SolbeLorRequest(org.id, requestDate, SolbeLorStatus.NEEDS_DOWNLOAD)
            updateRequest.date = requestDate
            updateRequest.statusType = SolbeLorStatusType.FIELD_OPERATION_UPDATES
            statusRepository.dao.insertStatus(updateRequest)
        }

        // Download historical field operations; notify progress
        var counter = 0
        // When there are no historical requests, the loop never runs, so the progress division
        // below never divides by zero.
        val historyRequestsSum = historyRequests.size
        // Updates are always synced before any historical request, even if the coroutine has
        // already been cancelled.
        retrieveFieldOperationUpdatesForStatusEntity(org, updateRequest)
        for (historyRequest in historyRequests) {
            // Cancellation is checked only between requests, so a request that has started syncing
            // runs to completion.
            if (!coroutineContext.isActive) {
                break
            }
            // Requests already marked SUCCESS return without calling the callback, but they still
            // advance the counter. For example, with 4 requests the progress after the first is 25
            // whether it downloaded or was skipped.
            retrieveFieldOperationsForStatusEntity(org, historyRequest) { fieldOperations ->
                val harvestIds = fieldOperations
                    .filter {
                        // Both matches are exact and case-sensitive string comparisons.
                        it.fieldOperationType == "harvest" && it.cropName == "COTTON"
                    }
                    .map {
                        it.id
                    }
                harvestModuleService.startProcessing(org, harvestIds, scope)
            }.also {
                counter++
                progress.postValue(((counter.toDouble() / historyRequestsSum) * 100).toInt())
            }
        }
    }

    private suspend fun retrieveFieldOperationUpdatesForStatusEntity(
        org: OrgEntity, status: SolbeLorRequest
    ) {
        val downloadDate = DateTime()
        var success = true
        // If the callback runs more than once, a single failed sync keeps success false.
        fieldOperationsRepository.syncFieldOperationUpdates(status, org) { sync, fieldOperations ->
            success = success && sync
            AppLogger.logDebug("FieldOpDownloadServ",
                "Processed ${fieldOperations.size} field operation updates for org (${org.id}); " +
                        "success=$sync")
        }

        // On failure nothing is inserted, so the previous updates row remains the latest one.
        if (success) {
            val newStatus =
                SolbeLorRequest(status.fieldId, status.parseStartDate(), SolbeLorStatus.SUCCESS)
            // The time is taken before the sync starts, so changes made while it runs fall after
            // this date.
            newStatus.date = downloadDate
            // The updates' own row, as the request it answers: not the current year's field operations (which
            // downloadMoreSeasons then still fetches), and where the next updates fetch finds its date.
            newStatus.statusType = SolbeLorStatusType.FIELD_OPERATION_UPDATES
            statusRepository.dao.insertStatus(newStatus)
        }
    }

    suspend fun retrieveFieldOperationsForStatusEntity(
        org: OrgEntity,
        historyRequest: SolbeLorRequest,
        callback: suspend (List<FieldOperation>) -> Unit
    ) {
        // A request is skipped only when it has both a date and SUCCESS. A SUCCESS row with no
        // date is downloaded again.
        if (historyRequest.date != null &&
            historyRequest.status == SolbeLorStatus.SUCCESS
        ) {
            return
        }
        var success = true
        val downloadDate = DateTime.now()
        fieldOperationsRepository.syncHistoricalFieldOperations(
            historyRequest,
            org
        ) { sync, fieldOperations ->
            var validationErrors: Boolean = false
            // A start or end error on any historical operation marks the whole batch as failed.
            for (fieldOp in fieldOperations) {
                if (fieldOp is HistoricalFieldOperation) {
                    if (fieldOp.errorEndDate != null || fieldOp.errorStartDate != null) {
                        validationErrors = true
                        break
                    }
                }
            }
            success = success && sync && !validationErrors
            // The callback still receives the operations when validation errors were found, as
            // long as the sync succeeded.
            if (sync) {
                callback(fieldOperations)
            }
        }

        if (success) {
            historyRequest.status = SolbeLorStatus.SUCCESS
            historyRequest.date = downloadDate
            statusRepository.dao.insertStatus(historyRequest)
        } else {
            historyRequest.status = SolbeLorStatus.NEEDS_DOWNLOAD
            statusRepository.dao.insertStatus(historyRequest)
        }
    }
}
