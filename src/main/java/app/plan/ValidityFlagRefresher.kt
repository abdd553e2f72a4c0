/*
 * Each string update triggers a fresh isNextEnabled check on the view model, and the emitted
 * string plays no part in the result.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class ValidityFlagRefresher(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.value = WorkPlanViewModel.isNextEnabled(viewModel)
    }
}
