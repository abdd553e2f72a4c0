/*
 * Re-evaluates whether the next step is enabled each time the field state list changes; the new
 * list is not used, and the result comes from isNextEnabled on the view model.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import app.viewmodel.mapping.ZalmeLorState
import kotlin.jvm.internal.Lambda

internal class ValidityFlagOnListUpdater(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (List<ZalmeLorState>?) -> Unit {
    override fun invoke(p1: List<ZalmeLorState>?) {
        result.value = WorkPlanViewModel.isNextEnabled(viewModel)
    }
}
