/*
 * A callback that ignores the list it receives and rebuilds the work-rate rows from five current
 * view-model values, then sets them on the mediator.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.mapping.PlannedWorkRateModel

class CombinedListUpdater(
    private val listLiveData: MediatorLiveData<List<PlannedWorkRateModel>>,
    private val viewModel: WorkPlanViewModel,
) : (List<*>?) -> Unit {

    override fun invoke(list: List<*>?) {
        // setValue, unlike postValue, must run on the main thread, and any of the five values may
        // still be null when read.
        listLiveData.setValue(
            WorkPlanViewModel.buildWorkRateRows(
                viewModel,
                viewModel.workTypeLiveData.value,
                viewModel.productsLiveData.value,
                viewModel.selectedFieldsLiveData.value,
                viewModel.prescriptionsLiveData.value,
                viewModel.zalmeLorLiveData.value,
            )
        )
    }
}
