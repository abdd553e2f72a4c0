/*
 * Recomputes the title into output on each Boolean change; the new value itself is not used.
 */
package app.plan

import androidx.lifecycle.MutableLiveData

class BooleanSummaryUpdater(
    val output: MutableLiveData<String>,
    val viewModel: CreatePlannedWorkViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        output.value = viewModel.buildTitle()
    }
}
