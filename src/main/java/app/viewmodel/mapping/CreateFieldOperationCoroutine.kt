/*
 * Saves a field operation, may complete the selected ZalmeLor plan, and posts one banner
 * describing the outcome to the view model. The repository's banner is the default and stays when
 * saving fails, when there is no current org id or when no plan id is given.
 */
package app.viewmodel.mapping

import android.app.Application
import android.content.Context
import features.FeatureFlag
import features.FeatureFlags
import kotlin.math.roundToInt
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConsumableValue
import machine.status.WorkType
import app.repository.FieldOperationRepository

suspend fun createFieldOperation(vm: PlanTabViewModel, fieldOperation: FieldOperation, selectedFieldOperationId: String?) {
	val success = vm.fieldOperationsRepository.createFieldOperation(fieldOperation)
	var bannerMsg = FieldOperationRepository.createBannerMessage(vm.getApplication<Application>(), fieldOperation.getFieldOperationType(), success)
	val selectedOrg = vm.getApplication<MyOperationApplication>().getCurrentOrg()

	if (success && selectedOrg?.id != null) {
		if (selectedFieldOperationId != null) {
			val result = vm.zalmeLorRepository.completeZalmeLor(vm.getOrgId(), selectedFieldOperationId)
			val context: Context = vm.getApplication<Application>()
			val work = WorkType.fromWorkName(fieldOperation.getFieldOperationType())
			val stringId = work.stringRes
			// A failed completion turns the banner into a caution naming the work type from the
			// saved operation's type.
			if (!result) {
				val failedString = context.getString(R.string.IWP_WORK_RECORDED_COMPLETION_FAILED)
				val failedStringWithWorkName = failedString.replace("{0}", context.getString(stringId))
				bannerMsg = BannerMessage(MessageType.CAUTION, failedStringWithWorkName)
			} else {
				// With the flag on, more than one selected work gives the count message; otherwise
				// the first work's rounded progress percent picks the branch, e.g. 0.4 rounds to 0
				// and gives the documentation message, while 0.6 rounds to 1 and gives the single
				// work plan message.
				bannerMsg = if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE))
					BannerMessage(
						MessageType.SUCCESS, when {
							(vm.selectedWorks.value?.size ?: 0) > 1 -> {
								val successMultiSelection = context.getString(R.string.IWP_COMPLETED_SUCCESS_MESSAGE_FOR_WORK_PLANS)
									.replace("{0}", vm.selectedWorks.value?.size.toString())
								successMultiSelection
							}
							(vm.selectedWorks.value?.get(0)?.let { selected -> selected.progressPercent?.let { percent -> percent.roundToInt() } } ?: 0) == 0 -> {
								val successMsg = context.getString(R.string.IWP_COMPLETED_SUCCESS_MESSAGE_FOR_WORK_PLAN_WITH_DOCUMENTATION)
								val workTypeString = context.getString(WorkType.fromWorkName(vm.workTypeLabel.value.toString()).stringRes)
									.lowercase()
								successMsg.replace("{0}", workTypeString)
							}
							else -> {
								val successString = context.getString(R.string.IWP_COMPLETED_SUCCESS_MESSAGE_FOR_WORK_PLAN)
									.replace("{0}", vm.selectedWorks.value?.size.toString())
								successString
							}
						}
					)
				else
					BannerMessage(
						MessageType.SUCCESS,
						context.getString(R.string.IWP_COMPLETED_SUCCESS_MESSAGE_FOR_WORK_PLAN_WITH_DOCUMENTATION).replace("{0}", context.getString(stringId).lowercase())
					)
			}
		}
	}
	// postValue lets this run off the main thread, and a banner is posted in every outcome.
	vm.bannerMessage.postValue(ConsumableValue(bannerMsg))
}
