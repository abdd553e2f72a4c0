/*
 * Whenever the selected ids change, rebuilds a mediator's field state list from the view model's
 * current field selections and those ids.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import app.viewmodel.mapping.ZalmeLorState
import kotlin.jvm.internal.Lambda

internal class SelectedFieldsMerger(
    private val result: l0_2<List<ZalmeLorState>>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (List<Int?>?) -> Unit {
    override fun invoke(p1: List<Int?>?) {
        result.value = WorkPlanViewModel.buildFieldItems(viewModel.fieldSelections.value, p1, false)
    }
}
