/*
 * Runs as a function with the VarietyEntity result of an earlier save: it detaches its LiveData
 * source from the view model's saveStatus and reports the outcome there. When the result is null,
 * it also logs an analytics event and inserts a new variety built from the constructor's name,
 * crop and company under the current org. The insert is chained behind a variety search and
 * observed through the view model's varietyResult mediator. That mediator posts a success or error
 * banner, clears isSaving, and then publishes the row looked up by the variety's id.
 */
package app.variety

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.CoroutineLauncher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.SingleEventLiveData
import com.wellatec.myoperations.utility.WorkCreationSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.VarietyEntity

class CreationCompleteHandler(
    private val viewModel: VarietyCreationSummaryViewModel,
    private val data: LiveData<VarietyEntity>,
    private val name: String,
    private val cropName: String,
    private val companyName: String
) : (VarietyEntity?) -> Unit {

    override fun invoke(result: VarietyEntity?) {
        // From here on, saveStatus no longer reacts to values emitted by data.
        viewModel.saveStatus.removeSource(data)

        val isError = result == null
        // A null result gives ConsumableValue(true), and a non-null one gives
        // ConsumableValue(false).
        viewModel.saveStatus.value = ConsumableValue(isError)


        if (isError) {
            // Only these two sources log an event, each under its own event name.
            when (WorkCreationSettings.defaultSource) {
                WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_MANUAL_DOC_FLOW -> {
                    viewModel.tracker.logEvent(null, "inline_variety_created")
                }
                WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW -> {
                    viewModel.tracker.logEvent(null, "PLAN_CREATE_INLINE_VARIETY_SAVED")
                }
            }

            viewModel.isSaving.value = true
            val variety = VarietyEntity().apply {
                this.name = this@CreationCompleteHandler.name
                this.companyName = this@CreationCompleteHandler.companyName
                this.cropName = this@CreationCompleteHandler.cropName
                this.orgId = viewModel.application.currentOrg.id
            }

            // switchMap starts an insert each time the search LiveData emits, and each emission
            // replaces the previous insert source. The result is wrapped in SingleEventLiveData
            // before it is added to varietyResult.
            viewModel.varietyRepository.searchVarieties(
                name,
                cropName
            ).switchMap {
                viewModel.varietyRepository.insertVariety(variety)
            }.let { SingleEventLiveData(it) }.let {
                viewModel.varietyResult.addSource(it) { success ->
                    if (success) {
                        viewModel.bannerMessage.postValue(
                            ConsumableValue(
                                BannerMessage(
                                    MessageType.SUCCESS,
                                    viewModel.getApplication<MyOperationApplication>()
                                        .getString(R.string.VARIETY_SAVED_SUCCESSFULLY)
                                )
                            )
                        )
                    } else {
                        viewModel.bannerMessage.postValue(
                            ConsumableValue(
                                BannerMessage(
                                    MessageType.ERROR,
                                    viewModel.getApplication<MyOperationApplication>().getString(
                                        R.string.FAILED_TO_SAVE_CHANGES
                                    )
                                )
                            )
                        )
                    }
                    // The source is removed inside its first callback, so only the first result
                    // produces a banner and a lookup.
                    viewModel.varietyResult.removeSource(it)
                    viewModel.isSaving.value = false
                    // findOrder runs on the IO dispatcher, so postValue hands the row back to the
                    // main thread. It reads variety.id at the time the coroutine runs.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.varietyResult.postValue(
                            viewModel.varietyRepository.varietyDao.findOrder(
                                variety.id
                            )
                        )
                    }
                }
            }
        }
    }
}
