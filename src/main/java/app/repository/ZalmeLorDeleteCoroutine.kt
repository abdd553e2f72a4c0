/*
 * Deletes planned work items and emits one Boolean to a LiveData scope: with the offline flag on
 * it queues DELETE change requests and rewrites local rows, otherwise each item is deleted through
 * the up-syncer.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import app.model2.ChangeRequestRecord
import features.FeatureFlag
import features.FeatureFlags
import org.joda.time.DateTime

class ZalmeLorDeleteCoroutine(
    private val workDefinitions: List<ZalmeLorListObject>,
    private val repository: ZalmeLorRepository,
) {

    suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        val list = workDefinitions.map { it.getZalmeLorEntity() }
        val result = if (FeatureFlags.isEnabled(FeatureFlag.PLANNED_WORK_OFFLINE)) {
            // Offline: queue delete requests and apply the deletion locally
            list.map { wd ->
                ChangeRequestRecord().apply {
                    title = wd.zalmeLor.orgId
                    description = wd.zalmeLor.uuid
                    requestType = ChangeRequestType.DELETE
                }
            }.forEach { repository.changeRequestQueue.insert(it) }

            // Stamps every item as modified now, before its tag and change-request rows are
            // removed and reinserted below.
            list.forEach { it.zalmeLor.lastModifiedTimestamp = DateTime.now() }
            repository.assignmentDao.removeTags(list.map { it.zalmeLor.uuid })
            repository.plannedWorkDao.clearChangeRequests(list.map { it.zalmeLor })
            repository.assignmentDao.insertTags(list.flatMap { it.workAssignments }.map { it.planWorkAssignment })
            repository.changeRequestDao.insertPrescriptions(list.flatMap { it.workAssignments }.flatMap { it.planWorkImplements })

            // Syncs only the first item's org; an empty list skips the sync yet still reports
            // true.
            list.firstOrNull()?.let { repository.sync(it.zalmeLor.orgId) }
            true
        } else {
            // map runs every delete before all checks, so a failure doesn't skip the rest; true
            // only if each call returned true, or the list is empty.
            list.map { repository.upSyncer.deleteWorkPlan(it, it.zalmeLor.orgId) }
                .all { it }
        }

        scope.emit(result)
    }
}
