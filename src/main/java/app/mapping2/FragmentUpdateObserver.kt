/*
 * Routes each value observed from a LiveData to one fragment or view model, with the integer kind
 * chosen at construction picking a branch. Each branch casts target and value without checks, and
 * then enables controls, sets adapter fields, checks chips, fills weather text views or opens an
 * editing bottom sheet. A value must match the type its kind expects, or the cast throws.
 */
package app.mapping2

import androidx.lifecycle.Observer
import analyze.AnalyzeFragment
import app.dalderix.DaldeRixAdapter
import app.dalderix.DaldeRixFragment
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment
import com.wellatec.myoperations.inline_creation.VarietyCreationCropListFragment
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import app.creatework.CreateWorkFragment
import app.creatework.RateEntryViewModel as CreateWorkViewModel
import app.editing.EditTypeBottomSheet
import app.dispatch4.ListViewModel
import app.ui.actions.GuidanceLineAdapter
import app.ui.harvest.ConnectedHarvestSettingsFragment
import app.model.LorneTroWithChemicals as TankMixItem
import lornetro.list.LorneTroListFragment
import weather.WeatherFragment

/**
 * Observer that forwards an observed value to the target selected by [kind].
 */
class FragmentUpdateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * Any kind other than 0 to 9 is treated as the AnalyzeFragment case.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as BelroZaOperationEditFragment
                val enabled = value as Boolean
                // The bottom bar binding must exist when a value arrives, or the !! throws.
                fragment.bottomBarBinding!!.applyButton.isEnabled = enabled
            }
            1 -> {
                val fragment = target as GenericListFragment2<*>
                val showUnmatchedCell = value as Boolean
                fragment.showUnmatchedCell = showUnmatchedCell
            }
            2 -> {
                // The emitted set is not read here; every emission just reruns the current search.
                val viewModel = target as ListViewModel<*>
                val value2 = value as Set<String>?
                viewModel.refreshSearch()
            }
            3 -> {
                val fragment = target as DaldeRixFragment
                val id = value as String
                // The adapter from createAdapter gets a selection of just the emitted id; the
                // value must not be null, because the cast is to a non-null String.
                val adapter = fragment.createAdapter() as DaldeRixAdapter
                adapter.selectedIds = mutableSetOf(id)
                adapter.notifyDataSetChanged()
            }
            4 -> {
                val fragment = target as GuidanceLineListFragment
                val visible = value as Boolean
                // Toggles priority display on the list adapter and redraws all rows.
                val adapter = fragment.adapter as GuidanceLineAdapter
                adapter.priorityVisible = visible
                fragment.adapter?.notifyDataSetChanged()
            }
            5 -> {
                val fragment = target as LorneTroListFragment
                val item = value as TankMixItem
                // Passes the emitted item to a selection handler as if it had been clicked.
                fragment.createSelectionHandler().onItemClick(item)
            }
            6 -> {
                val fragment = target as VarietyCreationCropListFragment
                // The value is the selected crop's name (selectedCropText): Next is on once a crop is picked.
                val enabled = value != null
                fragment.bottomButtonsBinding!!.applyButton.isEnabled = enabled
            }
            7 -> {
                val fragment = target as CreateWorkFragment
                val bounds = value as CreateWorkViewModel.Bounds
                // The start index always checks a work type chip; an end of -1 or below leaves the
                // unit chips unchanged.
                fragment.binding!!.workTypeChips.checkChipAt(bounds.start)
                if (bounds.end > -1) {
                    fragment.binding!!.unitChips.checkChipAt(bounds.end)
                }
            }
            8 -> {
                val fragment = target as ConnectedHarvestSettingsFragment
                // Both null and false disable the button.
                val connected = value as Boolean?
                fragment.adjustSettingsButton.isEnabled = connected == true
            }
            9 -> {
                val fragment = target as WeatherFragment
                val weatherMap: HashMap<String?, String?> = value as HashMap<String?, String?>
                // All four fields are cleared first, so a reading missing from this map shows as
                // empty text and not as the previous value.
                fragment.windSpeedView.setText("")
                fragment.windDirectionView.setText("")
                fragment.temperatureView.setText("")
                fragment.humidityView.setText("")
                // Keys other than the four matched ones are ignored.
                for ((key, value1) in weatherMap) {
                    when (key) {
                        "63" ->                             fragment.humidityView.setText(value1)
                        "64" ->                             fragment.temperatureView.setText(value1)
                        "65" ->                             fragment.windSpeedView.setText(value1)
                        "1004" ->                             fragment.windDirectionView.setText(value1)
                    }
                }
            }
            else -> {
                val fragment = target as AnalyzeFragment
                val wrapper = value as ConsumableValue<List<DataEditingGroupByFieldOperation>>
                // The sheet opens only when consume() gives a non-null list.
                val operationTypes = wrapper.consume()
                if (operationTypes != null) {
                    // Needs a selected entry; a null selectedEntry value throws here.
                    val editTypeBottomSheet = EditTypeBottomSheet.newInstance(
                        fragment.viewModel.selectedEntry.value!!.fieldOperationEntity.id,
                        fragment.viewModel.analysis.findHeader(fragment.viewModel.selectedKey).field,
                        fragment.viewModel.selectedKey,
                        fragment.viewModel.editTypes.value.orEmpty(),
                        operationTypes
                    )
                    // The sheet sends its result back to this fragment under request code 5500.
                    editTypeBottomSheet.setTargetFragment(fragment, 5500)
                    // Shown with a fixed tag in the parent fragment manager.
                    editTypeBottomSheet.show(fragment.parentFragmentManager, "EDITING_FLOW_BOTTOM_SHEET_TAG")
                }
            }
        }
    }
}
