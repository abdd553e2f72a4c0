/*
 * Rebuilds the work-rate rows when the work type changes. The new type goes to the row builder
 * with the current draft, rate defaults, selected fields and embeds, and the result is stored in
 * output.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import app.viewmodel.mapping.PlannedWorkRateModel
import machine.status.WorkType

class PlannedWorkListUpdater(
    val output: MutableLiveData<List<PlannedWorkRateModel>>,
    val viewModel: CreatePlannedWorkViewModel,
) : (WorkType?) -> Unit {
    override fun invoke(p1: WorkType?) {
        output.value = viewModel.buildWorkRateRows(
            workType = p1,
            draft = viewModel.chemicalDraftLiveData.value,
            defaults = viewModel.rateDefaultsLiveData.value,
            selectedFields = viewModel.selectedFieldsLiveData.value,
            embeds = viewModel.embedsLiveData.value,
        )
    }
}
