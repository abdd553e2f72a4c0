/*
 * Re-runs form validation on each string change and publishes the result, without using the
 * string's value.
 */
package app.plan

import androidx.lifecycle.MutableLiveData

class ValidationStringUpdater(
    val output: MutableLiveData<Boolean>,
    val viewModel: CreatePlannedWorkViewModel,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        output.value = viewModel.isFormValid()
    }
}
