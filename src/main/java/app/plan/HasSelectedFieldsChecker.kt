/*
 * Sets a Boolean mediator true only when editing is allowed and the new id list is non-null and
 * non-empty; a null canEdit counts as not allowed.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class HasSelectedFieldsChecker(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (List<Int?>?) -> Unit {
    override fun invoke(p1: List<Int?>?) {
        val canEdit = viewModel.canEdit.value
        result.value = canEdit == true && p1 != null && !p1.isEmpty()
    }
}
