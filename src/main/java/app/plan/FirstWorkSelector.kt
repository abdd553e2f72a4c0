/*
 * Publishes the first row of each incoming list and mirrors its rate into the view model's rate
 * text.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import app.viewmodel.mapping.PlannedWorkRateModel

class FirstWorkSelector(
    val output: MutableLiveData<PlannedWorkRateModel?>,
    val viewModel: CreatePlannedWorkViewModel,
) : (List<PlannedWorkRateModel>) -> Unit {
    override fun invoke(list: List<PlannedWorkRateModel>) {
        // An empty list sets output to null and leaves the rate text untouched; a null rate
        // becomes an empty string.
        output.value = list.firstOrNull()?.also { first ->
            viewModel.rateTextLiveData.value = first.rate?.toString().orEmpty()
        }
    }
}
