/*
 * Re-runs form validation whenever the observed string changes and publishes the result; the
 * string itself is not used.
 */
package app.plan

import androidx.lifecycle.MutableLiveData

class ValidationRefreshUpdater(
    val output: MutableLiveData<Boolean>,
    val viewModel: CreatePlannedWorkViewModel,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        output.value = viewModel.isFormValid()
    }
}
