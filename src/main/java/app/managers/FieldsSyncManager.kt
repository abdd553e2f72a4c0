/*
 * Runs one data sync at a time for an organisation: clients, then farms, then fields, one after
 * another inside a single coroutine, and then starts a prescription sync in the background. The
 * lateinit repositories must be assigned and setSyncers called before a sync; an unset lateinit
 * repository throws inside the launched job, while a missing syncer is skipped. Progress and
 * outcome are posted to syncStatus, and the returned Job lets callers wait for the sync or cancel
 * it.
 */
package app.managers

import androidx.lifecycle.MutableLiveData
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.PrescriptionRepository
import app.repository.PrescriptionSyncContinuation
import app.sync.FieldsSyncer
import app.sync.SyncStatus
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object FieldsSyncManager{

    lateinit var application: MyOperationApplication
    private val tag = FieldsSyncManager::class.java.simpleName
    /**
     * Sync jobs launched here; finished ones are pruned each time a new job is added, so only jobs
     * unfinished at that point plus the new one stay listed.
     */
    private val jobs : MutableList<Job> = ArrayList()
    private var fieldRepository : FieldsSyncer? = null
    private var fieldsSync : PrescriptionRepository? = null
    /**
     * The latest sync job, used as the guard that stops a second sync from starting while one is
     * active.
     */
    private var syncJob: Job? = null
    lateinit var clientRepository: ClientRepository
    lateinit var farmRepository: FarmRepository
    val syncStatus : MutableLiveData<SyncStatus> = MutableLiveData()
    val currentOrgId : MutableLiveData<String?> = MutableLiveData(null)

    /** The application hands over its fields syncer and prescription repository at start. */
    fun setSyncers(fieldsSyncer: FieldsSyncer, prescriptionRepository: PrescriptionRepository) {
        fieldRepository = fieldsSyncer
        fieldsSync = prescriptionRepository
    }

    /**
     * If a sync is already running, that job is returned and orgId is ignored; for example, a call
     * for org B while org A is syncing gets org A's job. Without a scope the job runs in
     * GlobalScope and outlives the caller.
     */
    fun syncFieldsForOrgId(orgId: String, scope: CoroutineScope? = null) : Job? {
        // A null job (no sync yet) and a finished or cancelled one both compare unequal to true,
        // so either lets a new sync start.
        if(syncJob?.isActive != true) {
            syncJob =  (scope ?: GlobalScope)
                .launch {
                    syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)
                    ("Clients sync started").let {
                        AppLogger.logInfoReport(tag, it, true)
                    }
                    clientRepository.syncClients(orgId)
                    ("Clients sync finished for org $orgId").let {
                        AppLogger.logInfoReport(tag, it, true)
                    }
                    ("Farms sync started").let {
                        AppLogger.logInfoReport(tag, it, true)
                    }
                    farmRepository.syncFarms(orgId)
                    ("Farms sync finished for org $orgId").let {
                        AppLogger.logInfoReport(tag, it, true)
                    }
                    ("Fields sync started").let {
                        AppLogger.logInfoReport(tag, it, true)
                    }
                    // A missing syncer counts as failure, since null == true is false; the final
                    // status posted below depends only on this result, not on clients, farms or
                    // prescriptions.
                    val fieldsSynced = fieldRepository?.syncFields(orgId) == true
                    fieldsSync?.let { repo ->
                    if(PrescriptionRepository.job?.isActive != true) {
                        PrescriptionRepository.syncStatus.postValue((SyncStatus.SYNC_IN_PROGRESS))
                        PrescriptionRepository.job = GlobalScope.launch(repo.dispatcherIO) {
                            PrescriptionSyncContinuation(repo, orgId).invoke(this)
                            }
                        }
                    }
                    ("Fields sync finished for org $orgId").let {
                        AppLogger.logInfoReport(tag, it, true)
                    }
                    syncStatus.postValue(if(fieldsSynced) SyncStatus.SYNC_SUCCESS else SyncStatus.SYNC_FAILURE)
                }
            jobs.run {
                // Cancelled jobs are also dropped here once they have finished, because a
                // cancelled job counts as completed.
                removeAll(CompletedJobFilter) // removes Jobs that have completed
                add(syncJob!!)
            }
        }
        return syncJob

    }

}
