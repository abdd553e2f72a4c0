/*
 * Moves the selected work items to planned status. For each item it looks up the change request,
 * stamps it PLANNED with the current time and saves it. A banner then reports failure, or success
 * when the feature flag is on. After the first failure no further items are saved, and this method
 * does not revert items saved before it.
 */
package app.viewmodel.mapping

import features.FeatureFlag
import features.FeatureFlags

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.utility.ConsumableValue

import org.joda.time.DateTime

class PlanTabMarkMoveToPlanCoroutine(
    private val zalmeLorObjects: List<ZalmeLorListObject>?,
    private val viewModel: PlanTabViewModel
) {

    fun markMoveToPlanSelected() {
        // Starts true, so a null or empty selection counts as success and still reaches the
        // success banner.
        var processSuccessful = true
        val vm = viewModel

        zalmeLorObjects?.forEach { zalmeLorObject ->
            val zalmeLorEntity = zalmeLorObject.getZalmeLorEntity()
            // Once the flag is false, later items skip the lookup; otherwise it takes the Boolean
            // result of saveCreate or updateStatus.
            processSuccessful = if (processSuccessful) {
                val repository = vm.zalmeLorRepository
                val orgId = vm.getOrgId()
                val localId = zalmeLorEntity.zalmeLor.uuid
                val plannedWork =
                    repository.plannedWorkDao.findChangeRequest(orgId, localId)

                if (plannedWork != null) {
                    plannedWork.zalmeLor.apply {
                        workStatus = "PLANNED"
                        lastModifiedTimestamp = DateTime()
                    }
                    // A null erid routes the record to saveCreate; any other value goes to
                    // updateStatus.
                    if (plannedWork.zalmeLor.erid == null) {
                        repository.saveCreate(plannedWork)
                    } else {
                        repository.updateStatus(plannedWork)
                    }
                } else {
                    // A missing change request counts as failure for the whole batch.
                    false
                }
            } else {
                false
            }
        }

        if (!processSuccessful) {
            vm.bannerMessage.postValue(
                ConsumableValue(
                    BannerMessage(
                        MessageType.ERROR,
                        vm.application.getString(R.string.IWP_MOVE_TO_PLANNED_WORK_FAILURE)
                    )
                )
            )
            return
        }

        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            // With more than one item the plural message puts the count into {0}, so three items
            // give "3"; one item, or a null or empty list, uses the singular message.
            val successMessage = if ((zalmeLorObjects?.size ?: 0) > 1) {
                vm.application.getString(R.string.IWP_MOVE_TO_PLANNED_SUCCESS_MESSAGE_FOR_WORK_PLANS)
                    .replace("{0}", "${zalmeLorObjects?.size}")
            } else {
                vm.application.getString(R.string.IWP_MOVE_TO_PLANNED_SUCCESS_MESSAGE_FOR_WORK_PLAN)
            }
            vm.bannerMessage.postValue(
                ConsumableValue(BannerMessage(MessageType.SUCCESS, successMessage))
            )
        }
    }
}
