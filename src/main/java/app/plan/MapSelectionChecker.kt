/*
 * Recomputes a Boolean mediator whenever the prescriptions-by-field map changes, testing the view
 * model's current selected field ids against the new map.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda
import mappers.Prescription as DndPrescription

internal class MapSelectionChecker(
    private val result: l0_2<Boolean>,
    private val viewModel: WorkPlanViewModel
) : Lambda<Unit>(1), (Map<String?, DndPrescription?>?) -> Unit {
    override fun invoke(p1: Map<String?, DndPrescription?>?) {
        result.value = WorkPlanViewModel.allSelectedInPrescriptions(
            viewModel.selectedFieldIds.value,
            p1
        )
    }
}
