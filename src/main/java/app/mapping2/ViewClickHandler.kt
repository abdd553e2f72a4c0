/*
 * Routes clicks from many screens through one listener. The type code picks a branch, and that
 * branch casts target to the fragment it expects. The branches call a fragment or view-model
 * method, open a dialog on the fragment's child FragmentManager with Bundle arguments, launch an
 * external activity, or climb the fragment tree to pop a Navigator's back stack. The listener
 * keeps no state beyond target and type, so the pairing of code and target is fixed when it is
 * created.
 */
package app.mapping2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import analyze.AnalyzeFragment
import app.clientdetails.ChildFragmentHostPlan
import app.fielddetails2.FieldDetailsFragment2
import app.homemenu.HomeMenuDialogFragment
import app.hometab.HomeTabFragment
import app.creatework.CreateWorkFragment
import app.observers.SeasonSelectorFragment
import app.plan.FieldSelectionFragment
import app.seasondropdown.AnalyzeSeasonProgressSelectorFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusTypeFragment
import com.wellatec.myoperations.plan.PlanTabFragment2
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.gms.common.util.ClientLibraryUtils
import machine.setup.MachineSetupFragment
import navigation.Navigator
import search.SearchFragment
import setuptab.equipment.ChildFragmentHost
import setuptab.landfields.AddFarmFragment
import setuptab.landfields.SelectFarmFragment
import lornetro.LorneTroDetailsFragment

// Shared click listener; [type] selects which handler runs for [target].
class ViewClickHandler(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every branch casts target without a check, so a type paired with the wrong kind of
        // target throws ClassCastException when the view is clicked, not when the listener is
        // constructed.
        when (type) {
            0 -> (target as BelroZaOperationEditFragment).viewModel.showClientsFragment()
            1 -> (target as GenericListFragment2<*>).onSearchCleared()
            2 -> {
                // The target fragment must implement LorneTroSelectionListener. A missing id
                // argument is passed on as an empty string.
                val fragment = target as LorneTroDetailsFragment
                (fragment.targetFragment as LorneTroDetailsFragment.LorneTroSelectionListener).onLorneTroSelected(
                    fragment.arguments?.getString("bundleKeytankMixDetailsId") ?: ""
                )
            }
            3 -> {
                val fragment = target as HomeMenuDialogFragment
                // The listener is told about the org change before the dialog is dismissed, while
                // the fragment is still attached.
                fragment.homeMenuListener.onChangeOrgSelected()
                fragment.dismiss()
            }

            4 -> {
                val fragment = target as HomeTabFragment
                val seasonProgressBottomSheetDialogFragment = SeasonSelectorFragment()
                val bundle = Bundle()
                // The string reaches the sheet under the VIEW_MODEL_CLASS key. The sheet is shown
                // on the child FragmentManager, so it belongs to the home tab.
                bundle.putString("VIEW_MODEL_CLASS","use home tab view model")
                seasonProgressBottomSheetDialogFragment.arguments = bundle
                val fragmentManager = fragment.childFragmentManager
                seasonProgressBottomSheetDialogFragment.show(fragmentManager, "SeasonProgressBottomSheetDialogFragment")
            }

            5 -> (target as LorneTroCreationSummaryFragment).openChemicalSelection(true, false, true)
            6 -> {
                val fragment = target as CreateWorkFragment
                // When getFirebaseAnalytics returns null the event is skipped, but confirmDiscard
                // still runs.
                fragment.getFirebaseAnalytics()?.logEvent(null, "ADD_OPERATION_CANCEL_CLICKED")
                fragment.confirmDiscard()
            }
            7 -> {
                val fragment = target as MachineSetupFragment
                val intent: Intent?
                val appPackageName = "com.wellatec.runapp"

                // A non-null package info means the app is installed. Its launch intent then gets
                // the machine's vin and serverId as extras, each only when present.
                if (ClientLibraryUtils.getPackageInfo(fragment.requireContext(), appPackageName) != null) {
                    val packageManager: PackageManager? = fragment.activity?.packageManager
                    // getLaunchIntentForPackage can return null; then nothing is started and only
                    // the analytics event below is logged.
                    intent = packageManager?.getLaunchIntentForPackage(appPackageName)
                    fragment.viewModel.machineName.value?.vin?.let { vin -> intent?.putExtra("vin", vin) }
                    fragment.viewModel.machineName.value?.let { machine -> intent?.putExtra("machineId", machine.serverId) }
                    intent?.let { fragment.startActivity(it) }
                } else {
                    // When the app is absent, an ACTION_VIEW intent opens its store listing
                    // instead.
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                    fragment.startActivity(intent)
                }
                val app: MyOperationApplication = fragment.requireContext().applicationContext as MyOperationApplication
                // This is logged on both branches, after the activity has been started.
                app.analyticsManager.logEvent(null, "OPEN_IN_EQUIPMENT_MOBILE_TAPPED")
            }
            8 -> {
                val fragment = target as MapSettingsFragment
                // When the equipment status child screen is showing, the click navigates back
                // within the settings; on any other screen it closes the dialog.
                when (fragment.currentlyDisplayedFragmentTag) {
                    MapSettingsEquipmentStatusTypeFragment.TAG -> fragment.navigateBack()
                    else -> fragment.dismiss()
                }
            }
            9 -> {
                (target as PlanTabFragment2).viewModel.toggleCompleteSelection()
            }
            10 -> {
                val workPlanViewModel = (target as FieldSelectionFragment).viewModel

                // The click toggles the selection. When the selected server ids are null or empty
                // it selects every field; otherwise it clears the selection.
                val noFieldsStandWithDefaultRate: Boolean = workPlanViewModel.fieldServerIds.value.isNullOrEmpty()
                if (noFieldsStandWithDefaultRate) {
                    // Sums the workable area of the fields that have an active boundary and takes
                    // the unit from the first one. For areas 10.0 and 5.5, the rate becomes
                    // Pair(15.5, first unit). If fieldList is null, both lets are skipped and the
                    // rate and the ids stay unchanged.
                    workPlanViewModel.fieldList.value?.mapNotNull { it.activeBoundary?.workableArea }?.let { measurements ->
                        workPlanViewModel.selectedDefaultRate = Pair(
                                measurements.map { it.value }.sum(),
                                measurements.map { it.unit }.firstOrNull()
                        )
                    }
                    // Fields without a server id are left out of the selected set.
                    workPlanViewModel.fieldList.value?.mapNotNull { it.field?.serverId }?.let { serverIds ->
                        workPlanViewModel.fieldServerIds.value = serverIds.toSet()
                    }
                } else {
                    // Clearing resets the rate to zero with an empty unit and empties the set.
                    workPlanViewModel.selectedDefaultRate = Pair(0.0, "")
                    workPlanViewModel.fieldServerIds.value = mutableSetOf()
                }
                // A fresh ConsumableValue is posted on both branches, after the ids are set, so
                // observers see an already updated selection.
                workPlanViewModel.fieldsLoadedEvent.value = ConsumableValue(true)
            }
            11 -> {
                // Climbs the parent fragments until one implements Navigator, then pops its back
                // stack. requireParentFragment throws IllegalStateException if the top of the tree
                // is reached without one.
                var parentParent = (target as ChildFragmentHost).requireParentFragment()
                while (parentParent !is Navigator) {
                    parentParent = parentParent.requireParentFragment()
                }
                (parentParent as Navigator).popBackStack()
            }
            12 -> {
                var navigator: Navigator
                // This is the same upward search as the previous branch, starting from a
                // ChildFragmentHostPlan.
                var parentParent = (target as ChildFragmentHostPlan).requireParentFragment()
                while (parentParent !is Navigator) {
                    parentParent = parentParent.requireParentFragment()
                }
                navigator = parentParent as Navigator
                (navigator as? Navigator)?.let { navigator.popBackStack() }
            }
            13 -> {
                val fragment = target as FieldDetailsFragment2
                val bundle = Bundle()
                var farmId: String? = fragment.viewModel.farmId.value
                // Falls back to the stored farm id when the farm id is null or blank. If both
                // are missing, null goes into the bundle.
                if (farmId.isNullOrBlank()) {
                    farmId = fragment.viewModel.pendingFieldId.value
                }
                bundle.putString("farmId", farmId)
                bundle.putString("clientId", fragment.viewModel.clientId.value)
                val selectFarmFragment = SelectFarmFragment()
                selectFarmFragment.arguments = bundle
                selectFarmFragment.show(fragment.childFragmentManager, "setup tab select farm fragment tag")
            }
            14 -> {
                val fragment = target as SelectFarmFragment
                val bundle = Bundle()
                // The client id passes from the farm picker to the add-farm dialog, as an empty
                // string when it is missing.
                bundle.putString("clientId", fragment.arguments?.getString("clientId", "") ?: "")
                val addFarmFragment = AddFarmFragment()
                addFarmFragment.arguments = bundle
                addFarmFragment.show(fragment.childFragmentManager, "setup tab add farm fragment tag")
            }
            15 -> {
                val fragment = target as AnalyzeFragment
                // The heights are in pixels and are read when the view is clicked, so the sum
                // reflects the current layout. For example, 120 + 800 + 60 + 24 gives 1004 under
                // recyclerHeightPx.
                val recyclerHeight =
                    fragment.headerBackground.height + fragment.recyclerView.height + fragment.footerView.height + fragment.pageIndicator.height
                val analyzeSeasonSelectorDialog = AnalyzeSeasonProgressSelectorFragment()
                val bundle = Bundle()
                bundle.putInt("recyclerHeightPx",recyclerHeight)
                analyzeSeasonSelectorDialog.arguments = bundle
                val fragmentManager2 = fragment.childFragmentManager
                analyzeSeasonSelectorDialog.show(fragmentManager2,"AnalyzeTelleRixBottomSheetDialogFragment")
            }
            else -> {
                // Every type outside 0 to 15 lands here. The text is cleared and the list
                // refreshed only when searchEditText exists; otherwise the click does nothing.
                val fragment = target as SearchFragment
                fragment.searchEditText?.let {
                    it.text?.clear()
                    fragment.clearAndRefresh()
                }
            }
        }
    }
}
