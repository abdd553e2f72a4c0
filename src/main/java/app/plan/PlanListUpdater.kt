package app.plan

import androidx.lifecycle.MutableLiveData
import app.viewmodel.mapping.ZalmeLorState as FieldItem
import app.viewmodel.mapping.ZalmeLorState

/**
 * Called with each new list of work states. It replaces the plan list built from those states and
 * the current field entries.
 */
class PlanListUpdater(
    private val planListLiveData: MutableLiveData<List<FieldItem>>,
    private val viewModel: WorkPlanViewModel
) : (List<ZalmeLorState>) -> Unit {
    override fun invoke(workStates: List<ZalmeLorState>) {
        // Rebuild the list from the new states and the current field entries
        val preliminary = WorkPlanViewModel.buildFieldItems(workStates, viewModel.fieldEntries.value, false)
        // setValue must run on the main thread, otherwise LiveData throws.
        planListLiveData.setValue(preliminary)
    }
}
