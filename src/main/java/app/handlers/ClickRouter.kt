/*
 * Routes one click listener to twenty-two different actions: the kind given at construction picks
 * a branch in onClick, and that branch casts target to the type it expects before acting on it.
 * The branches keep no state between clicks. The pairing of kind and target type made at
 * construction is the whole contract, and a mismatched pair fails with a ClassCastException on
 * click. Kinds 0 through 20 have fixed branches, and any other value falls to the final branch.
 */
package app.handlers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.dispatch4.TabCallback
import app.dispatch4.TabType
import app.belroza.SelectedFieldIdsCollector
import app.layers.filter.CheckedCallback
import app.layers.filter.ItemViewHolder
import app.layers.filter.LayerItemAdapter
import layeritems.LayerItemView
import app.lazylist.LayoutUtils
import app.mapping2.ThunkObserverD
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import navigation.Navigator
import app.plan.PlannedWorkPrescriptionMapFragment
import app.setup.tab.SetupTabFragment
import androidx.fragment.app.Fragment as TabHostFragment
import app.viewmodel.mapping.PlanTabDraft
import setuptab.landfields.SelectClientFragment
import devices.EquipmentDevicesFragment
import app.creatework.CreateWorkFragment
import worklist2.WorkItemViewHolder
import app.listeners.DataEditingFieldListFragment
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.customviews.AddSubtractLayout
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import com.wellatec.myoperations.data_editing.editing_flow.field_selection.BelroZaGroupBySelectionFragment
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.generic_list.AssetListDialogFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCropListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment
import com.wellatec.myoperations.map.map_layers_filter.view.RadioItemView
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.AdjustSettingsErrorDialog
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader
import com.wellatec.myoperations.utility.ConsumableValue
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog as f_2

// Shared click listener; kind selects which action runs on target.
class ClickRouter(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 expects MainActivity and works on its plan view model.
                val vm = (target as MainActivity).planViewModel
                // More than 500 selected works posts message code 500 and stops before the delete
                // prompt: 501 works stops here, exactly 500 continues, and a null selection counts
                // as zero.
                if ((vm.selectedWorks.value?.size ?: 0) > 500) {
                    vm.messageCode.postValue(ConsumableValue(500))
                    return
                }
                // setValue delivers the consumable at once on the calling thread, unlike the
                // postValue above.
                vm.deleteMessage.setValue(ConsumableValue("ACTION_SEND"))
            }
            1 -> {
                val layout = target as AddSubtractLayout
                val id = view.id
                // A click on any view other than btn_add or btn_subtract changes nothing.
                if (id != R.id.btn_add) {
                    if (id == R.id.btn_subtract) {
                        val current = layout.value
                        val next = current - layout.stepSize
                        val max = layout.maxValue
                        // Example with min 0, max 10 and step 5: at 12 the first press sets 10, at
                        // 10 it sets 5, and at 3 the next value -2 is below min, so the press is
                        // ignored.
                        if (current > max) {
                            // Out-of-range values snap back to the maximum first
                            layout.setValue(max)
                            // The listener is told only when the value was actually set.
                            layout.valueChangedListener?.onValueChanged()
                        } else if (next >= layout.minValue) {
                            layout.setValue(next)
                            layout.valueChangedListener?.onValueChanged()
                        }
                    }
                } else {
                    val current = layout.value
                    val next = layout.stepSize + current
                    val min = layout.minValue
                    // Example with min 0, max 10 and step 5: at -3 the first press sets 0, at 0 it
                    // sets 5, and at 7 the next value 12 exceeds max, so the press is ignored.
                    if (current < min) {
                        // Out-of-range values snap back to the minimum first
                        layout.setValue(min)
                        layout.valueChangedListener?.onValueChanged()
                    } else if (next <= layout.maxValue) {
                        layout.setValue(next)
                        layout.valueChangedListener?.onValueChanged()
                    }
                }
            }
            2 -> {
                val activity = target as DataEditingSummaryActivity
                val fragment = DataEditingFieldListFragment()
                val arguments = Bundle()
                // The field list fragment receives an empty argument bundle and is shown as a
                // dialog under this tag.
                fragment.arguments = arguments
                fragment.show(activity.supportFragmentManager, "DataEditingSummaryActivity")
            }
            3 -> {
                val fragment = target as BelroZaGroupBySelectionFragment
                val viewModel = fragment.viewModel
                val collector = SelectedFieldIdsCollector(viewModel)
                // Removing the source before adding it again leaves a single observer after each
                // click, since MediatorLiveData rejects re-adding the same source with a different
                // observer.
                viewModel.selectedFieldIds.removeSource(viewModel.groupByFieldOperationsLiveData)
                viewModel.selectedFieldIds.addSource(viewModel.groupByFieldOperationsLiveData, ThunkObserverD(1, collector))
            }
            4 -> {
                val fragment = target as AssetListDialogFragment
                // With no draft id, a fresh PlanTabDraft is appended and its uuid becomes the id,
                // so the writes below always have a row to update.
                if (fragment.tupleId == null || fragment.tupleId!!.length == 0) {
                    val typeSelection = fragment.viewModel.workTypeSelections
                    val item = PlanTabDraft(null)
                    typeSelection.add(item)
                    fragment.viewModel.planTabDrafts.setValue(typeSelection)
                    fragment.tupleId = item.uuid
                }
                val id = fragment.tupleId
                if (id != null) {
                    val selection = fragment.selection
                    if (selection != null) {
                        val field = selection.selectedField
                        if (field != null) {
                            val tabViewModel = fragment.viewModel
                            val fields = tabViewModel.workTypeSelections
                            // first throws NoSuchElementException if no draft carries this uuid.
                            val current = fields.first { it.uuid == id }
                            current.selectedField = field
                            // setFieldTypes runs once per updated attribute, so observers may see
                            // up to three updates from one click.
                            tabViewModel.setFieldTypes(fields)
                        }
                        val tabViewModel = fragment.viewModel
                        // Items are written whenever a selection exists, even when its field and
                        // definition are null.
                        val implements = selection.items
                        val fields = tabViewModel.workTypeSelections
                        val current = fields.first { it.uuid == id }
                        current.items = implements
                        tabViewModel.setFieldTypes(fields)
                        val zalmeLor = selection.selectedDefinition
                        if (zalmeLor != null) {
                            val definitionViewModel = fragment.viewModel
                            val definitionFields = definitionViewModel.workTypeSelections
                            val definitionCurrent = definitionFields.first { it.uuid == id }
                            definitionCurrent.selectedDefinition = zalmeLor
                            definitionViewModel.setFieldTypes(definitionFields)
                        }
                    }
                }
                // The dialog is dismissed and the event is logged even when there was no selection
                // to save.
                fragment.dismiss()
                (fragment.context?.applicationContext as MyOperationApplication).analyticsManager?.logEvent(null, "PLAN_ADDITIONAL_EQUIPMENT")
            }
            5 -> {
                val fragment = target as LorneTroCreationCarrierListFragment
                // Returns to the previous destination in the navigation graph.
                FragmentNavigation.findNavController(fragment).navigateUp()
            }
            6 -> {
                val fragment = target as LorneTroCreationCropListFragment
                val viewModel = fragment.lorneTroCreationCropListViewModel
                val selectedCropTypes = viewModel.cropTypes.getValue()
                // A null crop list is replaced by an empty list, so the result consumer always
                // receives a list.
                if (selectedCropTypes != null) {
                    viewModel.cropTypesResult.setValue(ConsumableValue(selectedCropTypes))
                } else {
                    viewModel.cropTypesResult.setValue(ConsumableValue(mutableListOf()))
                }
            }
            7 -> {
                val fragment = target as LorneTroCreationSummaryFragment
                val value = fragment.viewModel.currentRate.getValue()
                // With no current rate, the click does nothing.
                value?.let {
                    val unitOfMeasure = it.unit
                    // The server id and material classification are null when the rate has no
                    // chemical entity.
                    fragment.showUnitSelection(
                        unitOfMeasure,
                        true,
                        false,
                        it.chemicalEntity?.serverId,
                        if (it.chemicalEntity != null) it.chemicalEntity!!.materialClassification else null)
                }
            }
            8 -> {
                val fragment = target as CreateWorkFragment
                // Opens the asset list limited to the single VARIETIES tab, shown through the
                // fragment's child fragment manager.
                val dialogFragment = AssetListDialog.Factory.newInstance(
                    LayoutUtils.singletonList2<TabType>(TabType.VARIETIES))
                // If the factory returns null, nothing is shown.
                dialogFragment?.show(fragment.childFragmentManager, null)
            }
            9 -> {
                (target as NorsaVoFragment).onArchiveClicked(view)
            }
            10 -> {
                (target as MachineDetailsFragment).onHeaderCloseClick(view)
            }
            // 8 is View.GONE, so the layout is hidden and takes no space in its parent.
            11 -> {
                (target as LinearLayout).setVisibility(8)
            }
            12 -> {
                val itemView = target as LayerItemView<*>
                // The radio item's listener carries the view holder whose adapter position
                // identifies the clicked item.
                val listener = (itemView as RadioItemView).listener as TabCallback
                val holder = listener.source as ItemViewHolder
                val callback = listener.target as CheckedCallback
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is not bound to an adapter row at the moment, for
                // example while it is being removed, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return
                val adapter = holder.bindingAdapter as LayerItemAdapter
                val item = adapter.items[position]
                // The adapter's action listener receives the item at that position; if no listener
                // is set, nothing happens.
                adapter.actionListener?.onItemClick(item)
            }
            13 -> {
                (target as AdjustSettingsErrorDialog).dismiss()
            }
            14 -> {
                (target as PlannedWorkPrescriptionMapFragment).requireActivity().onBackPressed()
            }
            15 -> {
                val fragment = target as SetupTabFragment
                (fragment.requireActivity() as MainActivity).openHomeMenu()
            }
            16 -> {
                (target as EquipmentDevicesFragment).showFilterDialog(1)
            }
            17 -> {
                val fragment = target as TabHostFragment
                // Walks up the parent chain to the nearest Navigator ancestor;
                // requireParentFragment throws IllegalStateException if the top is reached without
                // one.
                var container: Fragment = fragment.requireParentFragment()
                while (container !is Navigator) {
                    container = container.requireParentFragment()
                }
                (container as Navigator).popBackStack()
            }
            18 -> {
                (target as SelectClientFragment).dismiss()
            }
            19 -> {
                (target as SummaryAnalysisTableHeader).onColumnClicked(2)
            }
            20 -> {
                val holder = target as WorkItemViewHolder
                // Each click toggles the holder between expanded and collapsed.
                if (holder.expanded) {
                    holder.collapse()
                } else {
                    holder.expand()
                }
            }
            else -> {
                // Every kind outside 0 to 20 lands here and treats target as the time picker
                // dialog.
                val dialog = target as f_2
                dialog.tryVibrate()
                // Vibrates first, then cancels the underlying dialog only if one exists.
                if (dialog.dialog != null) {
                    dialog.dialog!!.cancel()
                }
            }
        }
    }
}
