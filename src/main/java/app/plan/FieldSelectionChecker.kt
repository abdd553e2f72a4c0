/*
 * Recomputes a Boolean mediator whenever the selected field ids change, checking them against the
 * view model's current prescriptions by field.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

internal class FieldSelectionChecker(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (List<Int?>?) -> Unit {
    override fun invoke(p1: List<Int?>?) {
        result.value = WorkPlanViewModel.allSelectedInPrescriptions(
            p1,
            viewModel.prescriptionsByField.value
        )
    }
}
