/*
 * Applies new priorities, keyed by plan erid, to the loaded work definitions. Each matching plan
 * gets a fresh modification time. Depending on the offline feature flag, it is then either stored
 * locally with a queued priority change request or sent straight to the up-syncer.
 */
package app.viewmodel.mapping

import features.FeatureFlag
import features.FeatureFlags
import app.model.ZalmeLorWithAssignments
import app.model2.ChangeRequestRecord
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import org.joda.time.DateTime

suspend fun updatePriorities(vm: PlanTabViewModel, priorityDataToEdit: LinkedHashMap<String, String>) {
	fun getWorkEditData(vm: PlanTabViewModel): MutableList<ZalmeLorWithAssignments>? {
		val data = vm.workDefinitionsLive.value
		return data?.map(ZalmeLorListObject::getZalmeLorEntity)?.toMutableList()
	}
	val workEditData = getWorkEditData(vm)
	priorityDataToEdit.forEach { (planKey, priority) ->
		// Nothing to update while no work definitions are loaded
		if (workEditData == null) return@forEach
		// first throws if no loaded plan has this erid.
		val planToEdit = workEditData.first { it.zalmeLor.erid == planKey }
		run<Unit> {
			vm.zalmeLorRepository.apply {
				planToEdit.zalmeLor.lastModifiedTimestamp = DateTime.now()
				if (FeatureFlags.isEnabled(FeatureFlag.PLANNED_WORK_OFFLINE)) {
					val ids = listOf(planToEdit.zalmeLor.uuid)
					// Old tags are removed before the assignments are inserted again, so they are
					// replaced rather than doubled.
					this.assignmentDao.removeTags(ids)

					this.plannedWorkDao.syncChangeRequests(listOf(planToEdit.zalmeLor))
					this.assignmentDao.insertTags(planToEdit.workAssignments.map { it.planWorkAssignment })
					this.changeRequestDao.insertPrescriptions(planToEdit.workAssignments.flatMap { it.planWorkImplements })
					this.changeRequestQueue.insert(
						ChangeRequestRecord().apply {
							this.description = planToEdit.zalmeLor.uuid
							this.title = planToEdit.zalmeLor.orgId
							this.requestType = ChangeRequestType.UPDATE_PRIORITY
						}
					)
				} else {
					this.upSyncer.updatePriority(planToEdit.zalmeLor.orgId, planToEdit, priority)
				}
			}
		}
	}
}
