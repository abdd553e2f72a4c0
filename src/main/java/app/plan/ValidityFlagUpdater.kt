/*
 * Whatever string arrives, the mediator is set from isNextEnabled on the view model, so the source
 * only acts as a change trigger.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class ValidityFlagUpdater(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.value = WorkPlanViewModel.isNextEnabled(viewModel)
    }
}
