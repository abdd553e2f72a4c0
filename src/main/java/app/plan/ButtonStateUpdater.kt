/*
 * Publishes the view model's current next-button state to the mediator whenever a Boolean source
 * changes.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2

internal class ButtonStateUpdater(
    private val resultLiveData: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        resultLiveData.value = viewModel.isNextEnabled
    }
}
