/*
 * Rebuilds the work-rate rows whenever the embeds value changes. The new embeds go to the view
 * model's row builder alongside the current work type, chemical draft, rate defaults and selected
 * fields, and the result is stored in output.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import app.viewmodel.mapping.PlannedWorkRateModel

class EmbedsWorkListUpdater(
    val output: MutableLiveData<List<PlannedWorkRateModel>>,
    val viewModel: CreatePlannedWorkViewModel,
) : (ZalmeLorWithEmbeds?) -> Unit {
    override fun invoke(embeds: ZalmeLorWithEmbeds?) {
        output.value = viewModel.buildWorkRateRows(
            workType = viewModel.workTypeLiveData.value,
            draft = viewModel.chemicalDraftLiveData.value,
            defaults = viewModel.rateDefaultsLiveData.value,
            selectedFields = viewModel.selectedFieldsLiveData.value,
            embeds = embeds,
        )
    }
}
