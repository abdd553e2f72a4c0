/*
 * Recomputes the next-enabled state from the view model; the list it receives is ignored.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2

internal class ListSelectionUpdater(
    private val resultLiveData: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        resultLiveData.value = viewModel.isNextEnabled
    }
}
