/*
 * Rebuilds the work-rate rows when a new list arrives, using that list as the rate defaults. The
 * remaining row-builder inputs come from the view model's current LiveData values.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import app.viewmodel.mapping.PlannedWorkRateModel

class FilteredWorkListUpdater(
    val output: MutableLiveData<List<PlannedWorkRateModel>>,
    val viewModel: CreatePlannedWorkViewModel,
) : (List<PlannedWorkRateModel>?) -> Unit {
    override fun invoke(p1: List<PlannedWorkRateModel>?) {
        output.value = viewModel.buildWorkRateRows(
            workType = viewModel.workTypeLiveData.value,
            draft = viewModel.chemicalDraftLiveData.value,
            defaults = p1,
            selectedFields = viewModel.selectedFieldsLiveData.value,
            embeds = viewModel.embedsLiveData.value,
        )
    }
}
