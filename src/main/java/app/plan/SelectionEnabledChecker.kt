/*
 * Sets a Boolean mediator true only when the new flag is true and the view model currently holds a
 * non-empty field selection list.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class SelectionEnabledChecker(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        val fields = viewModel.fieldSelections.value
        result.value = p1 == true && fields != null && !fields.isEmpty()
    }
}
