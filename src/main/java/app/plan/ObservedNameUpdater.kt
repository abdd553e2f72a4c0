/*
 * A callback that ignores the work type it receives and sets the view model's freshly built title
 * on the mediator.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData
import machine.status.WorkType

class ObservedNameUpdater(
    private val nameLiveData: MediatorLiveData<String>,
    private val viewModel: WorkPlanViewModel,
) : (WorkType?) -> Unit {

    override fun invoke(workType: WorkType?) {
        nameLiveData.setValue(viewModel.buildTitle())
    }
}
