/*
 * Runs the file down-sync and then the prescription down-sync for one org. Each sync fetches all
 * pages, replaces or saves local rows, and handles local rows the API no longer returns. A
 * prescription is saved only if its lowercased defaultUri is a known field id and its fileUri is a
 * stored file id. The shared companion syncStatus LiveData then gets SYNC_SUCCESS only when both
 * responses succeeded, otherwise SYNC_FAILURE.
 */
package app.repository

import android.database.SQLException
import com.wellatec.api.axiom.generated.v3.File
import com.wellatec.api.axiom.generated.v3.RxResource
import com.wellatec.myoperations.utility.AppLogger
import app.sync.SyncStatus
import kotlinx.coroutines.CoroutineScope
import app.model.FileEntity
import app.model.RxResourceEntity

class PrescriptionSyncContinuation(
    val repository: PrescriptionRepository,
    val orgId: String
) {

    suspend fun invoke(scope: CoroutineScope) {
        val fileResponse = with(repository.fileDownSyncer) {
            val response = responseConverter.fetchAllPages(api.listFiles(orgId, 1), null)
            if (response.isSuccessful) {
                val files: List<File> = (response.body() as List<File>?) ?: emptyList()
                // Read before replaceItems, so the stale-row check below compares against what was
                // stored before this sync.
                val localFiles = localDao.listItems(orgId)
                localDao.replaceItems(ArrayList(files.map { FileEntity(orgId, it) }))

                // Local files the API no longer returns
                localFiles.filter { local -> files.none { it.id == local.id } }
                    .chunked(999)
                    .forEach { chunk ->
                        localDao.saveItems(chunk)
                    }
            }
            response
        }
        // Only the flag is kept; a failed file sync does not stop the prescription sync from
        // running.
        val fileSyncSuccess = fileResponse.isSuccessful

        val prescriptionResponse = with(repository.prescriptionDownSyncer) {
            val response = responseConverter.fetchAllPages(api.getPrescriptions(orgId), null)
            if (response.isSuccessful) {
                val resources: List<RxResource> = (response.body() as List<RxResource>?) ?: emptyList()
                val localPrescriptions = saver.listPrescriptionIds(orgId)
                val fieldIds = fieldDao.listItems(orgId)

                val rxResourcesToInsert =
                    resources.map { prescription -> RxResourceEntity(orgId, prescription) }

                // Lowercases each defaultUri in place so the field-id match below compares
                // lowercase text.
                rxResourcesToInsert.forEach { rx ->
                    rx.defaultUri = rx.defaultUri.toString().lowercase()
                }

                // Keeps prescriptions whose defaultUri is one of the org's field ids from
                // fieldDao.
                val rxResourcesToInsertFields = rxResourcesToInsert.filter { rx ->
                    rx.defaultUri != null && fieldIds.contains(rx.defaultUri)
                }

                // Files of prescriptions whose field is not known locally
                val rxResourceFields = rxResourcesToInsert.minus(rxResourcesToInsertFields)
                    .map { rx -> rx.fileUri }

                // Removes the fileUri ids of unmatched prescriptions in batches of at most 999, so
                // 2,100 ids go as 999, 999 and 102. A SQLException in one batch is logged and the
                // remaining batches still run.
                rxResourceFields.chunked(999)
                    .forEach { chunk ->
                        try {
                            @Suppress("UNCHECKED_CAST")
                            fieldLocalDao.removeItemIds(chunk as List<String>)
                        } catch (e: SQLException) {
                            AppLogger.logError("r", "deleteFilesWithDeletedFields db call: $e")
                        }
                    }

                // Re-read after the removals, so ids just removed cannot match.
                val items = fieldLocalDao.listItemIds(orgId)
                val rxResourcesToInsertItems =
                    rxResourcesToInsertFields.filter { rx ->
                        rx.fileUri != null && items.contains(rx.fileUri)
                    }

                // Saves only prescriptions that match both a known field and a stored file id.
                saver.saveAndUpdatePrescriptions(rxResourcesToInsertItems)

                // Local prescriptions the API no longer returns
                localPrescriptions.filter { local ->
                    resources.none { it.id == local.resourceId }
                }.chunked(999).forEach { chunk ->
                    saver.insertPrescriptionsRaw(chunk)
                }
            }
            response
        }

        // Both syncs have already run here, so either response failing gives SYNC_FAILURE.
        if (prescriptionResponse.isSuccessful and fileSyncSuccess) {
            // postValue can be called off the main thread; observers receive the value later on
            // the main thread.
            PrescriptionRepository.syncStatus.postValue(SyncStatus.SYNC_SUCCESS)
        } else {
            PrescriptionRepository.syncStatus.postValue(SyncStatus.SYNC_FAILURE)
        }
    }
}
