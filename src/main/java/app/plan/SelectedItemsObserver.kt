/*
 * Recomputes the rate-override map whenever the selection set changes. It hands the view model's
 * current rates, the new selection and the previous overrides to mergeRateDefaults and stores the
 * result.
 */
package app.plan

import androidx.lifecycle.MediatorLiveData as l0_2
import app.viewmodel.mapping.PlannedWorkRateModel

class SelectedItemsObserver(
    private val rateOverrides: l0_2<Map<String, List<PlannedWorkRateModel>>>,
    private val viewModel: WorkPlanViewModel,
) : (Set<String>) -> Unit {
    override fun invoke(selection: Set<String>) {
        val rates = viewModel.rateLiveData.value
        val selected = selection
        rateOverrides.value = WorkPlanViewModel.mergeRateDefaults(viewModel, rates, selected, rateOverrides.value)
    }
}
