/*
 * Also writes the view model's next-enabled state; the incoming list itself is ignored.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2

internal class ListVisibilityUpdater(
    private val resultLiveData: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        resultLiveData.value = viewModel.isNextEnabled
    }
}
