/*
 * Serves as one View.OnClickListener for many screens. The constructor's index picks a branch, and
 * that branch casts target to the type it expects and runs that screen's tap action. The index and
 * the target's type must match, because a mismatched pair throws ClassCastException on the first
 * click. Branches range from toggling a widget and dismissing dialogs to navigation, analytics
 * logging and coroutine launches on view model scopes. Any index not listed, including negatives,
 * falls to the work list branch at the end.
 */
package app.handlers

import app.home.activemachines.HeaderViewHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Switch
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.fielddetails.boundaries.FieldDetailsBoundariesTabFragment
import app.fielddetails.boundaries.ToggleArchivedFilterCoroutine
import app.callbacks.BundleUtils
import com.wellatec.myoperations.JdLinkFutureBusinessModelActivity
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.TermsAndConditionsActivity
import com.wellatec.myoperations.data_editing.DataEditingOriginalProductSelectionActivity
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.inline_creation.VarietyCreationCropListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationFormListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationTypeListFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.plan.CreatePlannedWorkActivity
import com.wellatec.myoperations.plan.PlanTabFragment2
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import features.FeatureFlag
import features.FeatureFlags
import app.cotton.details.CottonModuleDetailsFragment
import setuptab.equipment.ClearMachineModelFiltersAction
import app.globaltags.equipment.SaveSelectedEquipmentTagsLambda
import app.globaltags.fields.SaveSelectedFiltersJob
import app.filter5.GenericListFragment
import app.tabs2.GlobalTagsDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import setuptab.landfields.SetupTabSelectBoundaryFragment as SelectBoundaryFragment
import app.machine.monitor.ToggleCallbacks as CloseBottomSheetListener
import setup.equipment.MachinesFragment
import app.workhistory.MachineWorkFragment
import app.creatework.CreateWorkFragment
import app.creatework.MachinePlannedWorkFragment
import operationdetails2.EmbedsObserver
import operationdetails2.WorkDetailsFragment
import app.operator.name.AddOperatorFragment
import app.operations.ActionProductCreationFormListFragmentToProductCreationSummaryFragment
import app.operations.EvsaNiaListViewModel
import app.operations.ProductCreationFormListFragmentArgs
import app.operations.ProductCreationFormListViewModel
import app.operations.ProductCreationTypeListFragmentArgs
import app.operations.ProductCreationTypeToBrandListDirections
import message.Snackbar2
import app.ui.machines.SupportSubMenuFragment
import app.worklistfilter.BaseWorkListFilter
import worklist.WorkListFragment

/** Click listener shared by many screens; [index] selects which screen's action runs on [target]. */
class ClickHandler(val target: Any, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val dialog = target as JdLinkFbmDialog
                // The application instance supplies the shared analytics manager, and the event is
                // logged with no extra parameters.
                val myOperationApplication = dialog.requireContext().applicationContext as MyOperationApplication
                myOperationApplication.analyticsManager.logEvent(null as Bundle?, "JDLINK_START")
                val intent = Intent(dialog.activity, JdLinkFutureBusinessModelActivity::class.java)
                // Forwards the dialog's TEAM_MANAGER_URL argument to the new activity.
                // requireArguments throws if the dialog has no arguments bundle, and a missing key
                // puts a null extra.
                intent.putExtra("JD_LINK_FBM_URL_KEY", dialog.requireArguments().getString("TEAM_MANAGER_URL"))
                dialog.startActivity(intent)
                // The dialog is dismissed only after the activity start has been requested.
                dialog.dismiss()
            }
            1 -> {
                val dialog = target as TermsDialogFragment
                // Starting through the host activity sends the REQUEST_CODE_TERMS_ACTIONS result
                // to that activity rather than to this dialog, which is dismissed straight after.
                dialog.requireActivity().startActivityForResult(Intent(dialog.activity, TermsAndConditionsActivity::class.java), MainActivity.REQUEST_CODE_TERMS_ACTIONS)
                dialog.dismiss()
            }
            2 -> {
                val activity = target as DataEditingOriginalProductSelectionActivity
                activity.setResult(0)
                activity.finish()
            }
            3 -> {
                val fragment = target as BelroZaOperationEditFragment
                // navigateUp returns false when the graph has no destination to go back to, and
                // the whole activity is then closed instead.
                if (!fragment.findNavController().navigateUp()) {
                    fragment.requireActivity().finish()
                }
            }
            4 -> {
                val checkBox = target as CheckBox
                checkBox.toggle()
            }
            5 -> {
                val fragment = target as GenericListFragment
                val genericListFilter = fragment.genericListFilter
                // Each tap flips restoring and then selects or deselects notSetFilter to match, so
                // two taps return to the starting state. When notSetFilter is null, only the flag
                // changes.
                genericListFilter.restoring = !genericListFilter.restoring
                if (genericListFilter.restoring) {
                    val notSetFilter = BaseWorkListFilter.notSetFilter
                    if (notSetFilter != null) {
                        genericListFilter.selectFilter(notSetFilter)
                    }
                } else {
                    val notSetFilter = BaseWorkListFilter.notSetFilter
                    if (notSetFilter != null) {
                        genericListFilter.deselectFilter(notSetFilter)
                    }
                }
            }
            6 -> {
                val fragment = target as GlobalTagsDialogFragment
                val fieldsListViewModel = fragment.fieldsListViewModel
                // Both saves run on GlobalScope rather than the fragment's scope, so they keep
                // running after the dismiss below. This branch does not wait for them.
                GlobalScope.launch { SaveSelectedFiltersJob(fieldsListViewModel).execute() }
                val equipmentListViewModel = fragment.equipmentListViewModel
                GlobalScope.launch { SaveSelectedEquipmentTagsLambda(equipmentListViewModel)() }
                fragment.dismiss()
                val bundle = Bundle()
                // The logged counts come from the view models' selection at tap time. For example,
                // 3 selected tags and 2 selected fields give TAG_COUNT 3 and FIELD_COUNT 2.
                bundle.putInt("GLOBAL_TAGS_FILTERS_TAG_COUNT", equipmentListViewModel.selectedTagIds.value.size)
                bundle.putInt("GLOBAL_TAGS_FILTERS_FIELD_COUNT", fieldsListViewModel.selectedCount())
                val myOperationApplication = fragment.requireContext().applicationContext as MyOperationApplication
                myOperationApplication.analyticsManager.logEvent(bundle, "GLOBAL_TAGS_FILTERS_APPLIED")
            }
            7 -> {
                val fragment = target as SupportSubMenuFragment
                fragment.menuListener.openHowToGuide()
            }
            8 -> {
                val holder = target as HeaderViewHolder
                // Flips the expanded flag and turns the chevron to match. Collapsing sets
                // rotationX to 0, and expanding sets it to 180, which flips the icon vertically.
                val expanded = holder.expanded
                val chevronIcon = holder.chevron
                if (expanded) {
                    holder.expanded = false
                    chevronIcon.setRotationX(0.0f)
                } else {
                    holder.expanded = true
                    chevronIcon.setRotationX(180.0f)
                }
                // The callback receives the new state, after the flip.
                holder.callback.onExpandedChanged(holder.expanded)
            }
            9 -> {
                val fragment = target as VarietyCreationCropListFragment
                // This branch only shows the confirmation dialog, with no tag, on the child
                // fragment manager, and changes no data itself.
                val confirmationDialog = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                    R.string.are_you_sure,
                    R.string.INFORMATION_WILL_BE_DISCARDED,
                    R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    R.string.CANCEL
                )
                confirmationDialog.show(fragment.childFragmentManager, null as String?)
            }
            10 -> {
                val fragment = target as ProductCreationFormListFragment
                // Casts the list view model to the form view model, and a different view model
                // type throws here.
                val productCreationFormViewModel = fragment.listViewModel as ProductCreationFormListViewModel
                val navArgs = ProductCreationFormListFragmentArgs.fromBundle(fragment.requireArguments())
                val selectedForm = productCreationFormViewModel.selectedForm
                // With no form selected the tap does nothing. Otherwise the name, type name, brand
                // name and flow type from this screen's arguments go to the summary screen
                // together with the chosen form.
                if (selectedForm != null) {
                    val navController = fragment.findNavController()
                    navController.navigate(
                        ActionProductCreationFormListFragmentToProductCreationSummaryFragment(
                            navArgs.name,
                            navArgs.typeName,
                            navArgs.brandName,
                            navArgs.creationFlowType,
                            selectedForm
                        )
                    )
                }
            }
            11 -> {
                val fragment = target as ProductCreationTypeListFragment
                val productCreationTypeListViewModel = fragment.listViewModel as EvsaNiaListViewModel
                val navArgs = ProductCreationTypeListFragmentArgs.fromBundle(fragment.requireArguments())
                val selectedType = productCreationTypeListViewModel.selectedType
                // Navigates to the brand list only when a type is selected, passing this screen's
                // name and flow type along with it.
                if (selectedType != null) {
                    val navController = fragment.findNavController()
                    navController.navigate(
                        ProductCreationTypeToBrandListDirections(
                            navArgs.name,
                            selectedType,
                            navArgs.creationFlowType
                        )
                    )
                }
            }
            12 -> {
                val fragment = target as CottonModuleDetailsFragment
                // The parent fragment must implement CloseBottomSheetListener, and if it does not,
                // the ClassCastException is caught and logged. requireParentFragment throws
                // IllegalStateException when there is no parent, and that exception is not caught.
                try {
                    val parentFragment = fragment.requireParentFragment()
                    (parentFragment as CloseBottomSheetListener).onStop2()
                } catch (e: ClassCastException) {
                    AppLogger.logError("a", fragment.requireParentFragment().javaClass.getSimpleName() + " must implement CloseBottomSheetListener")
                }
            }
            // Delegates to NorsaVoFragment.onPhotoClicked with the fragment and the clicked view.
            13 -> NorsaVoFragment.onPhotoClicked(target as NorsaVoFragment, view)
            14 -> {
                val fragment = target as MachineWorkFragment
                val workHistoryViewModel = fragment.viewModel
                val work = workHistoryViewModel.zalmeLorTrigger.getValue()
                // The tap does nothing until zalmeLorTrigger holds a value.
                if (work != null) {
                    val serverId = work.serverId
                    // The tag lookup stops a second planned work sheet from opening while one is
                    // already shown, for example after a double tap.
                    if (fragment.childFragmentManager.findFragmentByTag("MachinePlannedWorkFragmentTag") == null) {
                        // The sheet receives the work's serverId under bundleKeyMachineServerId.
                        val bundle = BundleUtils.createBundle("bundleKeyMachineServerId", serverId)
                        val machinePlannedWorkFragment = MachinePlannedWorkFragment()
                        machinePlannedWorkFragment.arguments = bundle
                        machinePlannedWorkFragment.show(fragment.childFragmentManager, "MachinePlannedWorkFragmentTag")
                    }
                }
            }
            15 -> {
                val switch = target as Switch
                switch.toggle()
            }
            16 -> {
                val fragment = target as WorkDetailsFragment
                val mViewModel = fragment.viewModel
                val mutableLiveData = mViewModel.dataEditingLiveData
                val operationLiveData = mViewModel.operationLiveData
                val embedsObserver = EmbedsObserver(mViewModel)
                // The source must be removed first because MediatorLiveData.addSource throws when
                // the same source is added again with a different observer, and each tap builds a
                // new EmbedsObserver.
                mutableLiveData.removeSource(operationLiveData)
                mutableLiveData.addSource(operationLiveData) { embedsObserver.invoke(it) }
            }
            17 -> {
                val fragment = target as PlanTabFragment2
                // Blocks repeated taps for a second.
                view.isEnabled = false
                view.postDelayed({ view.isEnabled = true }, 1000L)
                val mViewModel = fragment.viewModel
                // The view model's application serves as the context for the connectivity check.
                val application = mViewModel.getApplication<android.app.Application>()
                // Offline taps only show a dialog. Planned work can be created only with a network
                // connection and at least one field.
                if (!ConnectivityUtils.isNetworkConnected(application)) {
                    val confirmationDialog = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        messageRes = R.string.IWP_ADD_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    )
                    confirmationDialog.show(fragment.childFragmentManager, null as String?)
                } else {
                    val fields = mViewModel.fields.getValue()
                    // A null field list counts the same as an empty one and shows the no-field
                    // dialog.
                    if (if (fields == null) true else fields.isEmpty()) {
                        val bodyMessageResId = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                            R.string.IWP_NO_FIELD_TITLE,
                            R.string.IWP_NO_FIELD_MESSAGE,
                            R.string.CLOSE
                        )
                        bodyMessageResId.show(fragment.childFragmentManager, null as String?)
                    } else {
                        val fields2 = mViewModel.fields.getValue()
                        if (fields2 != null) {
                            // With the flag on, the activity is launched through tabSelectLauncher
                            // so its result returns to this fragment, with the work type's name
                            // and the resolved year as extras. With the flag off, the Launcher
                            // object starts it for the season.
                            if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                                val context = fragment.requireContext()
                                val workType = mViewModel.selectedWorkType
                                val workSeason = mViewModel.resolveSelectedYear()
                                val activityResult = fragment.tabSelectLauncher
                                val intent = Intent(context, CreatePlannedWorkActivity::class.java)
                                intent.putExtra("work type", workType.workName)
                                intent.putExtra("work season", workSeason)
                                activityResult.launch(intent)
                            } else {
                                CreatePlannedWorkActivity.Launcher.startForSeason(fragment.requireActivity(), mViewModel.selectedWorkType, mViewModel.resolveSelectedYear())
                            }
                        }
                    }
                }
            }
            18 -> {
                val fragment = target as AddOperatorFragment
                fragment.dismiss()
            }
            19 -> {
                val snackbar2 = target as Snackbar2
                // The bar is dismissed first, then onAction and onDismissed run in that order.
                // Either may be null, and a null one is skipped.
                snackbar2.bar.dismiss()
                val onAction = snackbar2.onAction
                if (onAction != null) {
                    onAction.invoke()
                }
                val onDismiss = snackbar2.onDismissed
                if (onDismiss != null) {
                    onDismiss.invoke()
                }
            }
            20 -> {
                val fragment = target as MachinesFragment
                val equipmentViewModel2 = fragment.equipmentViewModel
                // Runs in the view model's scope on the io dispatcher, so the clear is cancelled
                // if the view model is cleared first.
                equipmentViewModel2.viewModelScope.launch(
                    equipmentViewModel2.dispatcherProvider.io()
                ) { ClearMachineModelFiltersAction(equipmentViewModel2)() }
            }
            21 -> {
                val fragment = target as FieldDetailsBoundariesTabFragment
                val viewModel2 = fragment.viewModel
                // Follows the same pattern on the default dispatcher, with two fixed strings
                // passed to the coroutine for this screen.
                viewModel2.viewModelScope.launch(
                    viewModel2.dispatcherProvider.default()
                ) { ToggleArchivedFilterCoroutine(viewModel2, "setupTabLandFieldDetailsBoundary", "archived")() }
            }
            22 -> {
                val fragment = target as SelectBoundaryFragment
                fragment.dismiss()
            }
            else -> {
                // Reached for every index not listed above.
                val fragment = target as WorkListFragment
                // The create dialog and the offline dialog both use the tag manual doc fragment,
                // so further taps do nothing while either one is showing.
                if (fragment.childFragmentManager.findFragmentByTag("manual doc fragment") == null) {
                    ConnectivityUtils()
                    if (ConnectivityUtils.isNetworkConnected(fragment.requireContext())) {
                        CreateWorkFragment().show(fragment.childFragmentManager, "manual doc fragment")
                    } else {
                        val confirmationDialog = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                            messageRes = R.string.OFFLINE_MESSAGE_ADD_COMPLETED_WORK,
                            acceptButtonTitle = R.string.ok
                        )
                        confirmationDialog.show(fragment.childFragmentManager, "manual doc fragment")
                    }
                }
            }
        }
    }
}
