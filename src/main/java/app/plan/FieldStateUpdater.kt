/*
 * Feeds a Boolean mediator: each new string list is passed, after the view model's current checked
 * fields, to the checked-selection test.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class FieldStateUpdater(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (List<String?>?) -> Unit {
    override fun invoke(p1: List<String?>?) {
        result.value = WorkPlanViewModel.hasCheckedSelection(
            viewModel,
            viewModel.checkedFields.value,
            p1
        )
    }
}
