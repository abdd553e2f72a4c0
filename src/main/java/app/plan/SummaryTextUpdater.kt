/*
 * Recomputes the title into output on each string change; the string itself is not used.
 */
package app.plan

import androidx.lifecycle.MutableLiveData

class SummaryTextUpdater(
    val output: MutableLiveData<String>,
    val viewModel: CreatePlannedWorkViewModel,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        output.value = viewModel.buildTitle()
    }
}
