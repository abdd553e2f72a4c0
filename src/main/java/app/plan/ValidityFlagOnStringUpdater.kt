/*
 * Recomputes the next-enabled flag on every string change, ignoring the string and asking
 * isNextEnabled about the view model instead.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class ValidityFlagOnStringUpdater(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.value = WorkPlanViewModel.isNextEnabled(viewModel)
    }
}
