/*
 * Rebuilds the work-rate rows when a new list arrives, passing it to the row builder as the
 * selected fields. The work type, draft, rate defaults and embeds come from the view model's
 * current values.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import app.viewmodel.mapping.PlannedWorkRateModel

class WorkListRefresher(
    val output: MutableLiveData<List<PlannedWorkRateModel>>,
    val viewModel: CreatePlannedWorkViewModel,
) : (List<PlannedWorkRateModel>?) -> Unit {
    override fun invoke(selectedFields: List<PlannedWorkRateModel>?) {
        output.value = viewModel.buildWorkRateRows(
            workType = viewModel.workTypeLiveData.value,
            draft = viewModel.chemicalDraftLiveData.value,
            defaults = viewModel.rateDefaultsLiveData.value,
            selectedFields = selectedFields,
            embeds = viewModel.embedsLiveData.value,
        )
    }
}
