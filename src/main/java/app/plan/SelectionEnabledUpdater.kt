/*
 * Recomputes the next-enabled flag from the view model on each change, ignoring the set's
 * contents.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2

internal class SelectionEnabledUpdater(
    private val resultLiveData: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : (Set<*>) -> Unit {

    override fun invoke(selected: Set<*>) {
        resultLiveData.value = viewModel.isNextEnabled
    }
}
