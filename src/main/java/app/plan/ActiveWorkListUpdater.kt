/*
 * Rebuilds the work-rate rows when a new chemical product draft arrives. The draft goes to the
 * view model's row builder along with the current values of its other LiveData inputs, and the
 * result replaces output.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlannedWorkRateModel

class ActiveWorkListUpdater(
    val output: MutableLiveData<List<PlannedWorkRateModel>>,
    val viewModel: CreatePlannedWorkViewModel,
) : (ChemicalProductDraft?) -> Unit {
    override fun invoke(p1: ChemicalProductDraft?) {
        output.value = viewModel.buildWorkRateRows(
            workType = viewModel.workTypeLiveData.value,
            draft = p1,
            defaults = viewModel.rateDefaultsLiveData.value,
            selectedFields = viewModel.selectedFieldsLiveData.value,
            embeds = viewModel.embedsLiveData.value,
        )
    }
}
