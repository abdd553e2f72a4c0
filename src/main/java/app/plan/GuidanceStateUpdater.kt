/*
 * Feeds a Boolean mediator: each new list of field states is passed, before the view model's
 * current checked field names, to the checked-selection test.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import app.viewmodel.mapping.ZalmeLorState
import kotlin.jvm.internal.Lambda

internal class GuidanceStateUpdater(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (List<ZalmeLorState>?) -> Unit {
    override fun invoke(p1: List<ZalmeLorState>?) {
        result.value = WorkPlanViewModel.hasCheckedSelection(
            viewModel,
            p1,
            viewModel.checkedFieldNames.value
        )
    }
}
