package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.changerequest.dao.ChangeRequestRepository
import app.data.dao.ChangeRequestDao
import app.data.dao.PrescriptionDao
import app.data.dao.TagStore
import app.links.LinkUtils
import app.model.ZalmeLorWithAssignments
import app.model2.ChangeRequestRecord
import app.sync.PlannedWorkDownSyncer
import app.sync.PlannedWorkSyncer
import app.sync.SyncDownAllAction
import app.sync.SyncStatus
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import com.wellatec.myoperations.utility.AppLogger
import features.FeatureFlag
import features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import java.io.IOException

/**
 * Planned work, offline first: every write goes to the local tables together with a change
 * request, which upSyncer settles on upload (at once, or on the next sync while the offline flag
 * is on). Sync uploads the pending change requests, then downloads the selected season.
 */
class ZalmeLorRepository(
    val plannedWorkDao: ChangeRequestDao,
    val assignmentDao: TagStore,
    val changeRequestDao: PrescriptionDao,
    val changeRequestQueue: ChangeRequestRepository,
    val downSyncer: PlannedWorkDownSyncer,
    val upSyncer: PlannedWorkSyncer,
    dispatcherIO: CoroutineDispatcher
) : SyncOperationManager(dispatcherIO) {

    val zalmeLorDao = plannedWorkDao

    override fun getTag(): String = TAG

    fun sync(orgId: String) = launchSyncJob(blocking = {
        syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)
        // Declaration order of the types puts creates before the edits of the same work.
        ChangeRequestType.values().forEach { type ->
            plannedWorkDao.listChangeRequestsByType(orgId, type).filterIsInstance<ZalmeLorWithAssignments>().forEach {
                when (type) {
                    ChangeRequestType.CREATE -> upSyncer.createWorkPlan(it, orgId)
                    ChangeRequestType.UPDATE -> upSyncer.updateWorkPlan(it, orgId)
                    ChangeRequestType.UPDATE_PRIORITY -> upSyncer.updatePriority(orgId, it, null)
                    ChangeRequestType.DELETE -> upSyncer.deleteWorkPlan(it, orgId)
                    ChangeRequestType.UPDATE_STATUS -> upSyncer.patchWorkPlanStatus(it, orgId)
                }
            }
        }
        val downloaded = SyncDownAllAction(downSyncer, orgId).run(this)
        syncStatus.postValue(if (downloaded) SyncStatus.SYNC_SUCCESS else SyncStatus.SYNC_FAILURE)
    })

    fun refresh(orgId: String) = sync(orgId)

    /** Fetches one work plan by server id and merges it into the local copy, as a sync page would. */
    fun downloadWorkPlan(orgId: String, erid: String) = launchSyncJob(blocking = {
        try {
            downSyncer.planRepository.getWorkPlan(orgId, erid).execute().body()?.let { plan ->
                SyncDownAllAction.PageCallback(downSyncer, mutableListOf(), orgId,
                    listOfNotNull(plannedWorkDao.loadChangeRequest(erid)), this, LinkUtils())
                    .processWorkPlans(listOf(plan))
            }
        } catch (e: IOException) {
            AppLogger.logInfoWithException(TAG, "Error downloading work plan", e)
        }
    })

    /** PLANNED gives only planned work; any other status gives every status. Pending deletes are left out. */
    fun getWorkDefinitions(orgId: String, season: String, status: String): LiveData<*> =
        if (status == "PLANNED") plannedWorkDao.observeChangeRequestsByType(orgId, season, ChangeRequestType.DELETE)
        else plannedWorkDao.observeChangeRequestsOfType(orgId, season, ChangeRequestType.DELETE)

    /** The org's work assigned to one machine. */
    fun getWorkListData(orgId: String, machineServerId: String): List<ZalmeLorWithEmbeds> =
        plannedWorkDao.listChangeRequestIds(orgId, machineServerId).filterIsInstance<ZalmeLorWithEmbeds>()

    fun markWorkComplete(orgId: String, localId: String): Boolean {
        val work = plannedWorkDao.findChangeRequest(orgId, localId) ?: return false
        work.zalmeLor.workStatus = "COMPLETED"
        return updateStatus(work)
    }

    fun completeZalmeLor(orgId: String, localId: String): Boolean = markWorkComplete(orgId, localId)

    fun saveCreate(work: ZalmeLorWithAssignments): Boolean =
        queue(work, ChangeRequestType.CREATE) { upSyncer.createWorkPlan(work, it) }

    fun updateStatus(work: ZalmeLorWithAssignments): Boolean =
        queue(work, ChangeRequestType.UPDATE_STATUS) { upSyncer.patchWorkPlanStatus(work, it) }

    fun update(work: ZalmeLorWithAssignments): Boolean =
        queue(work, ChangeRequestType.UPDATE) { upSyncer.updateWorkPlan(work, it) }

    private fun queue(work: ZalmeLorWithAssignments, type: ChangeRequestType, upload: (String) -> Boolean): Boolean {
        val orgId = work.zalmeLor.orgId
        work.zalmeLor.lastModifiedTimestamp = DateTime.now()
        assignmentDao.removeTags(listOf(work.zalmeLor.uuid))
        // Insert-or-ignore then update: the row is written whether or not it is stored yet.
        plannedWorkDao.syncChangeRequests(listOf(work.zalmeLor))
        assignmentDao.insertTags(work.workAssignments.map { it.planWorkAssignment })
        changeRequestDao.insertPrescriptions(work.workAssignments.flatMap { it.planWorkImplements })
        changeRequestQueue.insert(ChangeRequestRecord().apply {
            title = orgId
            description = work.zalmeLor.uuid
            requestType = type
        })
        if (FeatureFlags.isEnabled(FeatureFlag.PLANNED_WORK_OFFLINE)) {
            sync(orgId)
            return true
        }
        // An upload that fails leaves the change request stored: the next sync uploads it, so the change is made.
        upload(orgId)
        return true
    }

    companion object {
        val TAG: String = ZalmeLorRepository::class.java.simpleName
        /** Starts as NOT_SYNCED so observers see a defined state before the first sync. */
        val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)
    }
}
