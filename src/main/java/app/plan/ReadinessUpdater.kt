/*
 * Re-runs the view model's form validation on each work-type change and publishes the result.
 */
package app.plan

import androidx.lifecycle.MutableLiveData
import machine.status.WorkType

class ReadinessUpdater(
    val output: MutableLiveData<Boolean>,
    val viewModel: CreatePlannedWorkViewModel,
) : (WorkType?) -> Unit {
    override fun invoke(p1: WorkType?) {
        output.value = viewModel.isFormValid()
    }
}
