package app.calendar

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import setuptab.landfields.SelectClientFragment
import com.applandeo.materialcalendarview.CalendarView
import com.wellatec.isg.legal.eula.EulaActivity
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.inline_creation.VarietyCreationProductCompanyListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationBrandListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment
import com.wellatec.myoperations.map.map_layers_filter.view.RadioItemView
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import com.wellatec.myoperations.plan.PlanTabFragment2 as PlanTabFragment
import com.wellatec.myoperations.summary.view.SummaryAnalysisTableHeader
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog as f_2
import app.creatework.CreateWorkFragment
import devices.EquipmentDevicesFragment
import app.dispatch4.SortDialogFragment
import app.dispatch4.TabCallback
import app.dispatch4.TabType
import setuptab.equipment.ClearDeviceTypeFiltersAction
import features.FeatureFlag
import features.FeatureFlags
import app.fielddetails2.FieldDetailsFragment2
import fielddetails.FieldDetailsView
import app.filter5.GenericListFilter
import androidx.navigation.fragment.NavHostFragment as ListUtils
import app.homemenu.HomeMenuDialogFragment
import app.layers.filter.ItemViewHolder
import app.layers.filter.LayerItemAdapter
import app.lazylist.LayoutUtils
import app.map.MapTabFragment
import app.plan.FieldSelectionFragment
import app.plan.PlanViewActions
import app.plan.PlannedWorkPrescriptionMapFragment
import productcreation.ProductCreationBrandListDirections
import app.tags.equipment.HiddenResultsViewHolder
import app.tankmixcreation.ChemicalSelectionParcel
import operationdetails2.WorkDetailsFragment

/** Routes a click to [target]; [kind] selects which screen and action it belongs to. */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each branch casts target to the type its kind expects, so a listener must be built with a
     * matching target and kind, or the cast throws ClassCastException on click. Only kind 15 uses
     * the clicked view parameter; kind 13 declares its own local named view, which hides the
     * parameter.
     */
    override fun onClick(view: View) {
        // Any kind outside 0 to 21, negatives included, falls through to the else branch, which
        // casts target to the time picker dialog.
        when (kind) {
            0 -> {
                val cal = target as CalendarView
                // Looks up the library's pager by its id inside the calendar and advances it one
                // page: if the pager is on page 4, the click moves it to page 5.
                val pager = cal.findViewById<ViewPager>(com.applandeo.materialcalendarview.R.id.calendarViewPager)
                pager.currentItem = pager.currentItem + 1
            }
            1 -> {
                val act = target as EulaActivity
                act.finish()
            }
            2 -> {
                val act = target as MainActivity
                val model = act.planTabViewModel
                val actionEvent = model.deleteMessage
                // With the flag on, the selected status index picks the action: index 1 posts
                // ACTION_MOVE_TO_PLAN, while null, 0, 2 or any other index posts ACTION_COMPLETE.
                // With the flag off, the action is always ACTION_COMPLETE. Wrapping the string in
                // a ConsumableValue sets it as the new value of deleteMessage for its observers.
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                    val selected = model.selectedStatusIndex.value
                    if (selected == null || selected != 1) {
                        actionEvent.value = ConsumableValue("ACTION_COMPLETE")
                    } else {
                        actionEvent.value = ConsumableValue("ACTION_MOVE_TO_PLAN")
                    }
                } else {
                    actionEvent.value = ConsumableValue("ACTION_COMPLETE")
                }
            }
            3 -> {
                val act = target as DataEditingSummaryActivity
                // The processing dialog is dismissed first, then RESULT_CANCELED is set before
                // finish() so the caller receives a cancelled result.
                act.dismissProcessingDialog()
                act.setResult(Activity.RESULT_CANCELED)
                act.finish()
            }
            4 -> {
                val filter = target as GenericListFilter
                filter.onClicked()
            }
            5 -> {
                val dialog = target as SortDialogFragment
                dialog.dismiss()
            }
            6 -> {
                val fragment = target as HomeMenuDialogFragment
                fragment.dismiss()
            }
            7 -> {
                val holder = target as HiddenResultsViewHolder
                holder.listener.onShowHiddenResults()
            }
            8 -> {
                // This only shows a confirmation dialog on the fragment's child fragment manager;
                // nothing is discarded in this branch itself.
                val dialog = target as VarietyCreationProductCompanyListFragment
                (ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                    R.string.are_you_sure,
                    R.string.INFORMATION_WILL_BE_DISCARDED,
                    R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    R.string.CANCEL
                )).show(dialog.childFragmentManager, null)
            }
            9 -> {
                val fragment = target as ProductCreationBrandListFragment
                // The navigation arguments come from the fragment's args plus the selected brand
                // name. When no name is selected, null is passed on as an empty name rather than
                // stopping the navigation.
                val navController = ListUtils.findNavController(fragment)
                val parentArgs = fragment.args
                val args = fragment.args
                val selected = fragment.productCreationBrandListViewModel.selectedName.value ?: ""
                val creationFlow = fragment.args.creationFlowType
                val nav = ProductCreationBrandListDirections(parentArgs.name, args.typeName, selected, creationFlow)
                navController.navigate(nav)
            }
            10 -> {
                val fragment = target as LorneTroCreationCarrierListFragment
                val carrier = fragment.lorneTroCreationCarrierListViewModel.selectedChemical.value
                // Without a selected chemical the click does nothing. Otherwise the result is
                // stored under "carrierType" on the previous back-stack entry before
                // popBackStack(), because after popping that entry would no longer be the one
                // previousBackStackEntry returns. A null serverId is passed as "". If there is no
                // previous entry, the set is skipped but the screen still pops.
                if (carrier != null) {
                    ListUtils.findNavController(fragment).previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("carrierType", ChemicalSelectionParcel(carrier.serverId ?: "", false, false))
                    ListUtils.findNavController(fragment).popBackStack()
                }
            }
            11 -> {
                val fragment = target as CreateWorkFragment
                // Opens the asset list with the chemical and tank-mix tabs. Because of the ?.
                // call, a null result from newInstance means no dialog is shown.
                val dialog = AssetListDialog.Factory.newInstance(
                    LayoutUtils.listOfElements(TabType.CHEMICALS, TabType.TANK_MIXES),
                    "application"
                )
                dialog?.show(fragment.childFragmentManager, null)
            }
            12 -> {
                val fragment = target as MapTabFragment
                val model = fragment.workViewModel
                // Flips loadingData: null or false becomes true, and true becomes false. For
                // example, a first click on a null value stores true and logs HID_COTTON_ENABLED.
                // The check below reads the value after the write, so the logged event names the
                // new state.
                model.loadingData.value = model.loadingData.value != true
                if (fragment.workViewModel.loadingData.value == true) {
                    fragment.getFirebaseAnalytics().logEvent(null, "HID_COTTON_ENABLED")
                } else {
                    fragment.getFirebaseAnalytics().logEvent(null, "HID_COTTON_DISABLED")
                }
            }
            13 -> {
                val view = target as RadioItemView
                val listener = view.listener
                if (listener != null) {
                    // The listener must be a TabCallback whose source is an ItemViewHolder, or
                    // these casts throw. The item reaches the adapter's actionListener only when
                    // one is set.
                    val callback = listener as TabCallback
                    val holder = callback.source as ItemViewHolder
                    val pos = holder.bindingAdapterPosition
                    // A holder that is not bound to an adapter reports a negative position
                    // (RecyclerView.NO_POSITION, -1). Returning here keeps -1 from being used as
                    // an index into items.
                    if (pos < 0) return
                    val adapter = holder.bindingAdapter as LayerItemAdapter
                    val item = adapter.items[pos]
                    val provider = adapter.actionListener
                    if (provider != null) {
                        provider.onItemClick(item)
                    }
                }
            }
            14 -> {
                val fragment = target as WorkDetailsFragment
                val model = fragment.sharedFieldOperationViewModel
                // Unlike kind 12, this only logs the current loadingData state and does not change
                // it. A null value counts as disabled, since only an exact true logs
                // HID_COTTON_ENABLED.
                if (model.loadingData.value == true) {
                    (fragment.requireActivity().application as MyOperationApplication).firebaseAnalytics.logEvent(null, "HID_COTTON_ENABLED")
                } else {
                    (fragment.requireActivity().application as MyOperationApplication).firebaseAnalytics.logEvent(null, "HID_COTTON_DISABLED")
                }
            }
            15 -> {
                val fragment = target as PlanTabFragment
                // The clicked view is disabled for 1000 ms to absorb repeated taps. The delayed
                // re-enable is posted before any check, so it runs whichever dialog or activity
                // follows.
                view.isEnabled = false
                view.postDelayed({ view.isEnabled = true }, 1000L)
                val model = fragment.viewModel
                val application = model.getApplication<Application>()
                // Offline, a single-button notice is shown. Online with a null or empty field
                // list, the no-field dialog appears instead. CreatePlannedWorkActivity starts only
                // when at least one field exists, using the selected work type and the resolved
                // year.
                if (!ConnectivityUtils.isNetworkConnected(application)) {
                    (ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        messageRes = R.string.IWP_ADD_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    )).show(fragment.childFragmentManager, null)
                } else {
                    val fields = model.fields.value
                    if (fields == null || fields.isEmpty()) {
                        (ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                            R.string.IWP_NO_FIELD_TITLE,
                            R.string.IWP_NO_FIELD_MESSAGE,
                            R.string.CLOSE
                        )).show(fragment.childFragmentManager, null)
                    } else if (model.fields.value != null) {
                        CreatePlannedWorkActivity.Launcher.startForSeason(
                            fragment.requireActivity(),
                            model.getSelectedWorkType(),
                            model.resolveSelectedYear()
                        )
                    }
                }
            }
            // Refreshes only when the hosting activity implements PlanViewActions; otherwise the
            // as? cast gives null and the click has no effect.
            16 -> ((target as FieldSelectionFragment).requireActivity() as? PlanViewActions)?.refresh()
            17 -> {
                val fragment = target as PlannedWorkPrescriptionMapFragment
                fragment.requireActivity().onBackPressed()
            }
            18 -> {
                val fragment = target as EquipmentDevicesFragment
                val model = fragment.equipmentViewModel
                // ClearDeviceTypeFiltersAction runs on the IO dispatcher inside viewModelScope, so
                // it stays off the main thread and is cancelled when the view model is cleared,
                // not when the fragment goes away.
                model.viewModelScope.launch(model.dispatcherProvider.io()) {
                    ClearDeviceTypeFiltersAction(model)()
                }
            }
            19 -> {
                val fragment = target as FieldDetailsFragment2
                val parent = fragment.parentFragment as? FieldDetailsView
                // Restores the pending state in this order: reselect the pending boundary in the
                // parent (skipped when the parent is not a FieldDetailsView), put the pending name
                // back into the text field, restore the drafts, then hide the button container.
                parent?.selectBoundary(fragment.viewModel.pendingFieldId.value)
                fragment.fieldNameEditText.setText(fragment.viewModel.pendingFieldName.value)
                fragment.viewModel.restoreDrafts()
                fragment.buttonContainer.visibility = View.GONE
            }
            20 -> {
                val fragment = target as SelectClientFragment
                fragment.dismiss()
            }
            21 -> {
                val header = target as SummaryAnalysisTableHeader
                // This kind always passes column index 3 to the header's own column-click handler.
                header.onColumnClicked(3)
            }
            else -> {
                val dialog = target as f_2
                // The AM/PM toggle and tryVibrate() run only when neither half of the day is
                // disabled.
                if (!dialog.isAmDisabled() && !dialog.isPmDisabled()) {
                    dialog.tryVibrate()
                    // Swaps AM (0) and PM (1); any other value is set back unchanged
                    val picker = dialog.requireView().findViewById<RadialPickerLayout>(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)
                    val amOrPm = picker.isCurrentlyAmOrPm
                    picker.setAmOrPm(
                        when (amOrPm) {
                            0 -> 1
                            1 -> 0
                            else -> amOrPm
                        }
                    )
                }
            }
        }
    }
}

/** A click on the filter's select-all entry selects every option (and saves them). */
private fun GenericListFilter.onClicked() = applyFilters()
