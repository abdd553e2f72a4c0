/*
 * A compact field list whose rows can be checked to pick fields for a work plan. Selections live
 * in the activity-scoped WorkPlanViewModel. The selection listener updates the selected id set and
 * a running area total. onViewCreated sets up three observations: selected ids flow back into the
 * adapter's checked state, refresh events trigger full redraws, and the shared
 * FieldListViewModel's filtered fields are copied into the work plan's field list.
 */
package fieldlist

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.callback3.ValueCallback
import app.dispatch4.GenericListAdapter
import app.plan.WorkPlanViewModel
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.utility.ConsumableValue

public class SelectableFieldListFragment : FieldListFragment() {
    companion object {
        const val DEFAULT_ID = 0
    }

    val fieldsViewModel: WorkPlanViewModel by activityViewModels { MyOperationViewModelFactory(requireContext().applicationContext as Application) }
    private val selectionViewModel: FieldListViewModel by activityViewModels { MyOperationViewModelFactory(requireContext().applicationContext as Application) }
    /**
     * Each toggle edits a copy of the current id set and stores it back in one assignment. A field
     * without a serverId is ignored entirely, including its area.
     */
    private val selectionListener: ValueCallback<FieldListObject> = object : ValueCallback<FieldListObject> {
        override fun accept(fieldListObject: FieldListObject, isChecked: Boolean) {
            val viewModel = fieldsViewModel
            val selectedIds = viewModel.selectedFieldIds
            val set = selectedIds.value.toMutableSet()
            val fieldId = fieldListObject.field?.serverId
            if (fieldId != null) {
                if (isChecked) {
                    // The running total adds or subtracts this field's workable area value and
                    // keeps the unit of the field toggled last.
                    fieldListObject.activeBoundary?.workableArea?.let { area ->
                        viewModel.selectedArea = Pair(viewModel.selectedArea.first + area.value, area.unit)
                    }
                    set.add(fieldId)
                } else {
                    fieldListObject.activeBoundary?.workableArea?.let { area ->
                        viewModel.selectedArea = Pair(viewModel.selectedArea.first - area.value, area.unit)
                    }
                    set.remove(fieldId)
                    // Only deselection publishes the removed field and rebuilds the work plan from
                    // its current state and inputs.
                    viewModel.deselectedField.value = fieldListObject
                    viewModel.rebuildWorkPlan(viewModel.workPlanState.value, viewModel.workPlanInputs.value, true)
                }
                selectedIds.value = set
                // Runs after the new set is stored, passing whether the field was checked.
                viewModel.onSelectionChanged(isChecked)
            }
        }
    }

    override fun createAdapter(): GenericListAdapter<FieldListObject> {
        val createSortHandler = createItemActionListener()
        return FieldListAdapter(
            createSortHandler,
            isSelectable = true,
            useCompactView = true,
            selectionHandler = selectionListener
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        listViewModel.isActionVisible.value = false
        fieldsViewModel.selectedFieldIds.asLiveData().observe(getViewLifecycleOwner(), object : Observer<Set<String>> {
            override fun onChanged(set: Set<String>) {
                (adapter as FieldListAdapter).selectedFieldNames = set
            }
        })
        fieldsViewModel.refreshEvent.observe(getViewLifecycleOwner(), object : Observer<ConsumableValue<Boolean>?> {
            override fun onChanged(consumableValue: ConsumableValue<Boolean>?) {
                // A redraw happens only when consume returns true; a null event or any other
                // result is ignored.
                if (consumableValue?.consume() == true) {
                    adapter.notifyDataSetChanged()
                }
            }
        })
        selectionViewModel.setLoading(false)
        selectionViewModel.getFilteredFields().asLiveData().observe(getViewLifecycleOwner(), object : Observer<List<FieldListObject>> {
            override fun onChanged(list: List<FieldListObject>) {
                // Copies each filtered list into the work plan view model, so its fieldList
                // follows the filtering applied in this list.
                fieldsViewModel.fieldList.value = list
            }
        })
    }
}
