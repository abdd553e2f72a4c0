/*
 * Runs one of twenty-one click actions, picked by the integer kind, on the object passed as
 * target. Each kind casts target to one specific type, so the kind and target must match. A target
 * of another type, or a null target, throws at click time. Most branches call a method on the
 * target or on its view model, and a few build a dialog or an intent themselves. Nothing is kept
 * between clicks except the two constructor values.
 */
package app.dispatch4

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.generic_list.AssetListFragment
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment
import com.wellatec.myoperations.map.machine_details.alerts.CustomAlertSectionViewHolder
import com.wellatec.myoperations.plan.PlanWorkListFragment
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog as f_2
import analyze.AnalyzeFragment
import app.callbacks.BundleUtils
import app.equipment.implement.ImplementsListFragment
import app.lifecycle.observer.RateUnitFragment
import app.map.MapTabFragment
import app.map.SearchSortListener
import app.operator.name.AddOperatorFragment
import app.plan.GuidanceLinesFragment
import app.plan.WorkPlanViewModel
import app.seasonselector.SeasonProgressSelectorFragment
import app.setup.variety2.VarietyListFragment
import app.stafflist.StaffListDialog
import app.ui.machines.SupportSubMenuFragment
import app.viewmodel.mapping.ZalmeLorState
import devices.EquipmentDevicesFragment
import kotlinx.coroutines.launch
import notifications.NotificationListFragment
import setuptab.equipment.ClearDeviceModelFiltersAction
import setuptab.landfields.SaveFragment
import setuptab.landfields.SelectFarmFragment

/**
 * Because kind is fixed at construction, one instance always does the same action. Kinds 0 to 19
 * each have a branch, and any other value falls to the last branch.
 */
class ActionClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // If a parent fragment exists but is not a SearchSortListener, the activity is not
            // tried and the click does nothing. The safe cast also turns a host without the
            // listener into a no-op instead of a crash.
            0 -> {
                // The host that can expand search and sort is the parent fragment, or else the
                // activity.
                val fragment = target as AssetListFragment
                ((fragment.parentFragment ?: fragment.activity) as? SearchSortListener)?.wantToExpandSearchAndSort()
            }

            1 -> {
                val fragment = target as SupportSubMenuFragment
                fragment.menuListener.openPrivacyPolicy()
            }

            2 -> {
                val fragment = target as LorneTroCreationSummaryFragment
                fragment.openCropSelection(true)
            }

            3 -> {
                val fragment = target as MapTabFragment
                val i = fragment.bottomSheetBehavior.state
                // The new state is set through the view model, not on the behavior itself. State 3
                // becomes 6, states 4 and 6 become 3, and any other state is left alone.
                if (i != 3) {
                    if (i == 4 || i == 6) {
                        fragment.mapViewModel.bottomSheetState.setValue(3)
                    }
                } else {
                    fragment.mapViewModel.bottomSheetState.setValue(6)
                }
            }

            4 -> FieldDetailsFragment.onParentMapActionClick(target as FieldDetailsFragment, view)

            5 -> NorsaVoFragment.onShareClicked(target as NorsaVoFragment, view)

            6 -> (target as MachineDetailsFragment).onSheetCloseClick(view)

            7 -> {
                val holder = target as CustomAlertSectionViewHolder
                val criteria: CustomAlertCriteria? = holder.idleCriteria
                // The threshold name is set on the holder's own idle criteria object, so the
                // change outlasts this click, and it is set before serializing so the idle JSON
                // carries it. A null criteria skips this, and Gson serializes it as the string
                // "null".
                criteria?.thresholdName = "equipment-idle-time"
                val speedAlertGson = Gson().toJson(holder.speedCriteria)
                val idleAlertGson = Gson().toJson(holder.idleCriteria)
                val listener = holder.listener3
                listener.openEditor(idleAlertGson, "equipment-idle-time", holder.subtitle, holder.machineId, speedAlertGson)
            }

            8 -> {
                val fragment = target as NotificationListFragment
                fragment.dismiss()
            }

            9 -> {
                val fragment = target as PlanWorkListFragment
                fragment.closePlanList()
            }

            10 -> {
                val fragment = target as GuidanceLinesFragment
                val button = view as MaterialButton
                val viewModel = fragment.guidanceViewModel
                val workDefinitions: MutableLiveData<List<ZalmeLorState>> = viewModel.workDefinitions
                val value = workDefinitions.value
                // Works as a select-all toggle over only the work definitions that pass the
                // current filter, and does nothing while the full list has no value.
                if (value != null) {
                    val value1 = viewModel.filteredWorkDefinitions.value
                    // ids of the work definitions currently shown
                    val list: ArrayList<String?>? = if (value1 != null) {
                        val result = ArrayList<String?>(value1.size)
                        for (state in value1) {
                            val definition = state.zalmeLor
                            result.add(definition?.id)
                        }
                        result
                    } else {
                        null
                    }
                    for (state in value) {
                        // A definition changes only when its id is among the filtered ids. With no
                        // filtered list, no selection changes, but the default rule and the
                        // LiveData update below still run.
                        val i = if (list != null) {
                            val definition = state.zalmeLor
                            if (list.contains(definition?.id)) 1 else 0
                        } else {
                            0
                        }
                        if (i != 0) {
                            // If allSelected is false, every matched definition is selected; if it
                            // is true or null, they are cleared. Example: all = [a, b, c],
                            // filtered = [a, b], allSelected false gives a and b selected and
                            // leaves c unchanged.
                            state.selected = viewModel.allSelected.value == false
                        }
                    }
                    WorkPlanViewModel.ensureSingleDefaultSelection(value)
                    // The same list instance is set back. LiveData's setValue still sends it to
                    // observers, and that is how the new flags reach the UI.
                    workDefinitions.value = value
                }
            }

            11 -> {
                val fragment = target as AddOperatorFragment
                // The tag lookup stops repeated taps from stacking a second staff dialog. It only
                // works if the tag matches the one passed to show below.
                if (fragment.childFragmentManager.findFragmentByTag("select staff dialog") == null) {
                    val bundle = BundleUtils.createBundle("SELECTED_STAFF_ID", fragment.orgId)
                    val dialog = StaffListDialog()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "select staff dialog")
                }
            }

            12 -> {
                val fragment = target as SeasonProgressSelectorFragment
                fragment.dismiss()
            }

            13 -> {
                val fragment = target as RateUnitFragment
                // A null name with POP_BACK_STACK_INCLUSIVE pops the parent manager's whole back
                // stack. The pop is queued, so the view model calls below run before it takes
                // effect.
                fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val viewModel = fragment.viewModel
                viewModel.setSummaryVisible(false)
                viewModel.refreshRates()
            }

            14 -> {
                val fragment = target as EquipmentDevicesFragment
                val viewModel = fragment.equipmentViewModel
                // The clear runs on the provider's IO dispatcher inside viewModelScope, so it is
                // cancelled if the view model is cleared first.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    ClearDeviceModelFiltersAction(viewModel)()
                }
            }

            15 -> {
                val fragment = target as ImplementsListFragment
                fragment.showFilterDialog(2)
            }

            16 -> {
                val fragment = target as SaveFragment
                val bundle = Bundle()
                bundle.putString("farmId", fragment.viewModel.farmId)
                bundle.putString("clientId", fragment.viewModel.clientId)
                val selectFarmFragment = SelectFarmFragment()
                selectFarmFragment.arguments = bundle
                selectFarmFragment.show(fragment.childFragmentManager, "setup tab select farm fragment tag")
            }

            17 -> {
                val fragment = target as VarietyListFragment
                val viewModel = fragment.varietiesViewModel
                // Creating needs a network. When offline, a confirmation dialog with the
                // planned-work offline title is shown and the creation screen does not open.
                if (!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE, R.string.OK, 0, 0, 121
                    ).show(fragment.childFragmentManager, null)
                } else {
                    val intent = Intent(fragment.requireContext(), InlineCreationActivity::class.java)
                    // The product type is sent as an enum ordinal, so reordering
                    // InlineCreationType changes the value the creation screen receives.
                    intent.putExtra("bundleKeyProductType", InlineCreationType.VARIETY.ordinal)
                    intent.putExtra("bundleKeyProductCreationFlowType", "variety_creation_flow")
                    fragment.startActivity(intent)
                }
            }

            18 -> {
                val fragment = target as AnalyzeFragment
                // Nothing happens, not even the analytics event, until a summary model is loaded.
                if (fragment.viewModel.summaryModel != null) {
                    val bundle = Bundle()
                    bundle.putString("SENDER", "SENDER_BUTTON")
                    fragment.saveAnalysisState(bundle)
                    bundle.putString(
                        "SEASON_OPERATION",
                        fragment.viewModel.summaryModel.fieldOperationEntity.operationType
                    )
                    fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_NAVIGATE_TO_MAP")
                    val fieldServerId = fragment.viewModel.summaryModel.fieldEntity.serverId
                    // The event is logged even when the field has no server id; only the map
                    // navigation needs one. The cast requires the fragment to be hosted in
                    // MainActivity.
                    if (fieldServerId != null) {
                        (fragment.activity as MainActivity).showFieldOperationOnMap(
                            fragment.viewModel.summaryModel.fieldOperationEntity.id,
                            fieldServerId
                        )
                    }
                }
            }

            19 -> {
                val header = target as SummaryAnalysisTableHeader
                header.onColumnClicked(0)
            }

            else -> {
                // This branch handles every kind not matched above. requireView throws if the
                // dialog's view is not yet created, so the click must come while the dialog is
                // shown.
                val dialog = target as f_2
                // Shows the seconds dial.
                dialog.requireView().findViewById<RadialPickerLayout>(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)
                    .setCurrentItemShowing(2, true)
                dialog.tryVibrate()
            }
        }
    }
}
