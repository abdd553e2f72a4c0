/*
 * Handles a button click by running one of many screen actions, picking the branch from the
 * integer kind given at construction and casting the stored target to the type that branch
 * expects. Each branch works directly on its target: it writes a preference, toggles a filter
 * selection, shows a dialog or bottom sheet, navigates back, starts a view model coroutine or logs
 * an analytics event. No state is kept between clicks beyond the two constructor values. Casts are
 * unchecked, so a target that does not match its kind throws ClassCastException on the first
 * click.
 */
package app.adjust

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment as ListUtils
import app.equipment.implement.ImplementsListFragment
import app.filter5.GenericListFragment
import app.filter5.SingleSelectFilter
import app.lifecycle.observer.ProductRateFragment
import app.model.FarmEntity
import app.newfeature.FeatureDetailsDialog
import app.orgselection.AnalyticsOptInDialogFragment
import app.plan.GuidanceLinesFragment
import app.selection.ui.FilterSelectionSheet
import app.seasonselector.SeasonProgressSelectorFragment
import app.ui.harvest.ConnectedHarvestSettingsFragment
import app.ui.harvest.RemoteAdjustRequirementsFragment
import app.ui.machines.SupportSubMenuFragment
import app.viewmodel.mapping.PlannedWorkRateModel
import analyze.AnalyzeFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.activity.HiddenChangeEnvironmentActivity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryCropListFragment
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import com.wellatec.myoperations.plan.PlanTabFragment2
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.google.android.material.button.MaterialButton
import app.settings.AppSettings
import features.FeatureFlag
import features.FeatureFlags
import kotlinx.coroutines.launch
import devices.EquipmentDevicesFragment
import farmdetails.FarmDetailsFragment
import operatorlist.OperatorListFragment
import operatorlist.OperatorSelectionListener
import org.joda.time.DateTime
import setup.equipment.MachinesFragment
import setuptab.equipment.ClearImplementModelFiltersAction
import setuptab.landfields.ArchiveBoundaryAction
import setuptab.landfields.SaveFragment
import setuptab.landfields.SetupTabSelectBoundaryFragment as SelectBoundaryFragment
import setuptab.landfields.SelectClientFragment
import weather.WeatherFragment
import worklist2.WorklistFragment

/** Shared click listener; [kind] selects which screen action runs on [target]. */
class TaggedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View) {
        // Kinds 0 through 21 each have a branch, and any other value, negative ones included,
        // reaches the final time picker branch.
        when (kind) {
            0 -> {
                val activity = target as HiddenChangeEnvironmentActivity
                AppSettings.getInstance()
                // Stores DateTime(0L).millis, which is 0 (the epoch), as lastJdLinkCheck, so the
                // saved check time is the oldest possible; apply() commits the edit
                // asynchronously.
                AppSettings.getPreferences("JdLinkPrefs")
                    .edit().putLong("lastJdLinkCheck", DateTime(0L).millis).apply()
            }

            1 -> {
                val fragment = target as GenericListFragment
                val selectAllButton = view as MaterialButton
                // The button's current label decides the direction. A label equal to the localized
                // SELECT_ALL string applies the filters and switches to the deselect label, and
                // any other label restores the selection and switches back.
                if (selectAllButton.text == fragment.getString(R.string.SELECT_ALL)) {
                    fragment.genericListFilter.applyFilters()
                    selectAllButton.text = fragment.getString(R.string.IWP_DESELECT_ALL)
                    // Only the start-side drawable is set; the three zeros clear the top, end and
                    // bottom drawables.
                    selectAllButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_close_grey,
                        0,
                        0,
                        0
                    )
                } else {
                    // This path needs the filter to be a SingleSelectFilter; any other filter type
                    // throws ClassCastException here before the label changes.
                    val filter = fragment.genericListFilter
                    (filter as SingleSelectFilter).restoreSelection()
                    selectAllButton.text = fragment.getString(R.string.SELECT_ALL)
                    selectAllButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_checkmark_colors_white_avg,
                        0,
                        0,
                        0
                    )
                }
            }

            2 -> {
                val fragment = target as OperatorListFragment
                // requireParentFragment throws IllegalStateException when the fragment has no
                // parent fragment. A parent that does not implement OperatorSelectionListener
                // makes the click do nothing.
                val parent = fragment.requireParentFragment()
                if (parent is OperatorSelectionListener) {
                    (parent as OperatorSelectionListener).onAddOperatorSkipped()
                }
            }

            3 -> {
                val fragment = target as SupportSubMenuFragment
                fragment.menuListener.openSubmitFeedback()
            }

            4 -> {
                val fragment = target as LorneTroCreationSummaryCropListFragment
                // ListUtils is the imported alias of NavHostFragment. findNavController finds the
                // controller hosting this fragment, and navigateUp leaves the current destination.
                ListUtils.findNavController(fragment).navigateUp()
            }

            5 -> {
                val enterRateAndUnitView = target as EnterRateAndUnitView
                // With no listener set, the safe call skips onDone and the click has no effect.
                enterRateAndUnitView.listener?.onDone()
            }

            6 -> {
                val fragment = target as ConnectedHarvestSettingsFragment
                val dialog = RemoteAdjustRequirementsFragment()
                // The sheet is added to the child fragment manager with a null tag, so it is bound
                // to this fragment's lifecycle and cannot be found later by tag.
                dialog.show(fragment.getChildFragmentManager(), null)
            }

            7 -> {
                val fragment = target as WeatherFragment
                fragment.showSelectionDialog(1)
            }

            8 -> {
                val norsaVoFragment = target as NorsaVoFragment
                // The clicked view is passed through unchanged to the fragment's save handler.
                norsaVoFragment.saveButtonClicked(view)
            }

            9 -> {
                val featureDetailsDialog = target as FeatureDetailsDialog
                featureDetailsDialog.dismiss()
            }

            10 -> {
                val fragment = target as PlanTabFragment2
                val viewModel = fragment.viewModel
                // Linear search for the first season filter whose filterString equals the selected
                // year. For filters "2023","2024" and year "2024" the index becomes 1, and with no
                // match it stays -1, which is still sent as the selected index.
                val selectedYear = viewModel.resolveSelectedYear()
                var desiredSeasonIndex = -1
                for (i in viewModel.seasonFilter.filters.indices) {
                    if (viewModel.seasonFilter.filters[i].filterString == selectedYear) {
                        desiredSeasonIndex = i
                        break
                    }
                }

                // Both paths build the same three bundle entries from the same season filters. The
                // feature flag only chooses the sheet class and its fragment tag.
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                    val seasonTitle = fragment.getString(R.string.SELECT_SEASON_TO_PLAN)
                    val filters = viewModel.seasonFilter.filters
                    val argsBundle = Bundle()
                    argsBundle.putString("title", seasonTitle)
                    // toTypedArray copies the list into the array that putParcelableArray needs,
                    // so every filter item must be Parcelable.
                    argsBundle.putParcelableArray("items", filters.toTypedArray())
                    argsBundle.putInt("selected index", desiredSeasonIndex)
                    val newFragment = SeasonProgressSelectorFragment()
                    newFragment.setArguments(argsBundle)
                    newFragment.show(
                        fragment.getChildFragmentManager(),
                        "PlanSeasonCropSelectorBottomSheetDialogFragment"
                    )
                } else {
                    val filterTitle = fragment.getString(R.string.SELECT_SEASON_TO_PLAN)
                    val items = viewModel.seasonFilter.filters
                    val args = Bundle()
                    args.putString("title", filterTitle)
                    args.putParcelableArray("items", items.toTypedArray())
                    args.putInt("selected index", desiredSeasonIndex)
                    val bottomSheet = FilterSelectionSheet()
                    bottomSheet.setArguments(args)
                    bottomSheet.show(fragment.getChildFragmentManager(), "unit selection")
                }
            }

            11 -> {
                val guidanceLinesFragment = target as GuidanceLinesFragment
                val hostActivity = guidanceLinesFragment.requireActivity()
                // The flag is set only when the host is CreatePlannedWorkActivity, and before
                // onBackPressed, so the activity already sees it while it handles the back press.
                // Other hosts just go back.
                val createPlannedWorkActivity =
                    if (hostActivity is CreatePlannedWorkActivity) hostActivity else null
                createPlannedWorkActivity?.setNavigatingBack(true)
                guidanceLinesFragment.requireActivity().onBackPressed()
            }

            12 -> {
                val fragment = target as ProductRateFragment
                val productRateList: List<Double>
                // Null rates are dropped and a missing map yields an empty list, so nulls never
                // take part in the equality check below.
                val productRateModelMap = fragment.viewModel.productRatesLiveData.getValue()
                productRateList = if (productRateModelMap != null) {
                    productRateModelMap.values.mapNotNull { obj: PlannedWorkRateModel -> obj.rate }
                } else {
                    emptyList()
                }
                // Logged only when every field got the same rate
                if (productRateList.size > 1 && productRateList.all { rate -> rate == productRateList[0] }) {
                    // The size check means a single field never logs. Rates 2.0, 2.0, 2.0 log the
                    // event, while 2.0, 3.0 do not. The application must be
                    // MyOperationApplication, and a null analyticsManager silently skips logging.
                    val analyticsHelper =
                        (fragment.requireContext().applicationContext as MyOperationApplication).analyticsManager
                    analyticsHelper?.logEvent(null, "PLAN_SET_RATES_FOR_ALL_FIELDS")
                }

                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent
                // manager's back stack. The view model is still reached through the held fragment
                // reference afterwards.
                fragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // requireArguments throws if no arguments were set, and a missing WORK_TYPE
                // defaults to an empty string, which takes the else path. Both paths hide the
                // summary and refresh rates, and they differ only in which product-name refresh
                // runs.
                if (fragment.requireArguments().getString("WORK_TYPE", "") == "APPLICATION") {
                    val productRateViewModel = fragment.viewModel
                    productRateViewModel.setSummaryVisible(false)
                    productRateViewModel.refreshRates()
                    productRateViewModel.refreshProductNames()
                } else {
                    val productRateViewModel2 = fragment.viewModel
                    productRateViewModel2.setSummaryVisible(false)
                    productRateViewModel2.refreshRates()
                    productRateViewModel2.refreshProductNamesForList()
                }
            }

            13 -> {
                val analyticsOptInDialogFragment = target as AnalyticsOptInDialogFragment
                analyticsOptInDialogFragment.completeSetup(true)
            }

            14 -> {
                val fragment = target as EquipmentDevicesFragment
                val viewModel = fragment.equipmentViewModel
                // The add-equipment web view starts only with a network connection. Offline, the
                // click does nothing.
                if (ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    fragment.startActivity(
                        Intent(
                            fragment.activity,
                            AddEquipmentWebViewActivity::class.java
                        )
                    )
                }
            }

            15 -> {
                val fragment = target as ImplementsListFragment
                val viewModel = fragment.equipmentViewModel
                // The action runs in the view model's scope on the main dispatcher, so it is
                // cancelled when the view model is cleared. It is built and then run through its
                // invoke operator.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main()) {
                    ClearImplementModelFiltersAction(viewModel)()
                }
            }

            16 -> {
                val machinesFragment = target as MachinesFragment
                machinesFragment.showFilterDialog(2)
            }

            17 -> {
                val fragment = target as FarmDetailsFragment
                val bundle = Bundle()
                // The farm state is cast to FarmEntity without a check, so a null or different
                // state value throws before the client picker opens. The picker receives the
                // current clientId as its argument.
                bundle.putString(
                    "clientId",
                    (fragment.viewModel.farmState.value as FarmEntity).clientId
                )
                val selectClientFragment = SelectClientFragment()
                selectClientFragment.setArguments(bundle)
                selectClientFragment.show(
                    fragment.getChildFragmentManager(),
                    "setup tab select client fragment tag"
                )
            }

            18 -> {
                val saveFragment = target as SaveFragment
                saveFragment.dismiss()
            }

            19 -> {
                val fragment = target as SelectBoundaryFragment
                val viewModel = fragment.viewModel
                // Unlike the implement filter clear, the archive runs on the IO dispatcher. The
                // two strings are handed to the action unchanged.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    ArchiveBoundaryAction(viewModel, "setupTabLandFieldDetailsBoundary", "archived")()
                }
            }

            20 -> {
                val fragment = target as AnalyzeFragment
                // Edit mode is always left first. The screen is popped only when the view model
                // reports applied filters, otherwise the user stays on it.
                fragment.exitEditMode()
                if (fragment.viewModel.hasAppliedFilters()) {
                    fragment.popScreen()
                }
            }

            21 -> {
                val worklistFragment = target as WorklistFragment
                // Each click flips the worklist between its collapsed and expanded states.
                if (worklistFragment.isCollapsed) {
                    worklistFragment.expand()
                } else {
                    worklistFragment.collapse()
                }
            }

            else -> {
                // Every kind without a numbered branch lands here, so the target must be the
                // date-time picker library's TimePickerDialog. requireView throws
                // IllegalStateException if the dialog has no view yet.
                val dialog = target as com.wdullaer.materialdatetimepicker.time.TimePickerDialog
                // Shows the hour dial.
                dialog.requireView().findViewById<com.wdullaer.materialdatetimepicker.time.RadialPickerLayout>(
                    com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker
                ).setCurrentItemShowing(0, true)
                // Called after the dial switch, so the feedback comes with the newly shown hour
                // dial.
                dialog.tryVibrate()
            }
        }
    }
}
