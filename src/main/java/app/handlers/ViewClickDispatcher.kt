/*
 * Routes each click to one action chosen by actionId, so a single listener class serves many
 * screens. onClick first casts target to the type that case expects, then calls into that screen's
 * view model, fragment manager or activity. A target of the wrong type for its id makes the cast
 * throw ClassCastException. Ids 0 through 19 have their own cases, and any other id falls to the
 * last branch, which only dismisses a DialogFragment. The class holds no state beyond its two
 * constructor values.
 */
package app.handlers

import analyze.AnalyzeFragment
import summary.FieldOperationMapper as OperationSelectionMapper
import analyze.SeasonOperationObserver as OperationSelectionObserver
import androidx.lifecycle.switchMap
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import setuptab.landfields.SetupTabSelectBoundaryFragment as SelectBoundaryFragment
import setuptab.landfields.SelectFarmFragment
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.RdaActivity
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.inline_creation.InlineCreationNameEntryFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.MapsIntentHelper
import com.google.android.material.button.MaterialButton
import app.creatework.CreateWorkFragment
import app.creatework.SaveFieldOperationAction
import androidx.fragment.app.DialogFragment as DismissibleDialogFragment
import fielddetails.FieldDetailsFragment2
import app.globaltags.fields.FieldsFragment
import app.fielddetails2.FieldDetailsFragment2 as FieldSetupFragment
import app.homemenu.HomeMenuDialogFragment
import app.hometab.HomeTabFragment
import java.time.Duration
import kotlinx.coroutines.launch
import ui.home.AllWorkViewHolder as DialogLauncherHost
import setup.equipment.MachinesFragment
import org.joda.time.LocalDate
import app.viewmodel.mapping.PlanTabViewModel
import app.observers.SeasonSelectorFragment
import app.settings.AppSettings
import app.viewmodel.DashboardTab as MainTab
import lornetro.LorneTroDetailsFragment
import machine.status.WorkType
import operationdetails2.WorkDetailsFragment

/** Click listener that runs the action selected by [actionId] on [target]. */
class ViewClickDispatcher(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                target as RdaActivity
                // The script clicks the page's end-session element through the web view, and
                // finish is called right after without waiting for the page to respond.
                target.webView.loadUrl("javascript:document.getElementById(\"end-session\").click()")
                target.finish()
            }

            1 -> {
                target as BelroZaOperationEditFragment
                target.viewModel.updateAndSave()
            }

            2 -> {
                target as LorneTroDetailsFragment
                target.dismiss()
            }

            3 -> {
                target as HomeMenuDialogFragment
                target.homeMenuListener.onChangeOrgSelected()
                target.dismiss()
            }

            4 -> {
                target as FieldsFragment
                // The button's current label is the only record of which mode it is in, so the
                // label and icon must change together with the selection.
                val selectAll = view as MaterialButton
                // When the label reads SELECT_ALL, the current fields filter state becomes the
                // selection and the button switches to a deselect label with a close icon.
                // Otherwise the selection is emptied and the button goes back to SELECT_ALL with a
                // checkmark. For example, with three filtered fields the first click selects all
                // three and the second click clears them.
                if (selectAll.text == target.getString(R.string.SELECT_ALL)) {
                    target.viewModel.selectedFieldIds.value = target.viewModel.fieldsFilterState.value
                    selectAll.text = target.getString(R.string.IWP_DESELECT_ALL)
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_grey, 0, 0, 0)
                } else {
                    target.viewModel.selectedFieldIds.value = emptyList()
                    selectAll.text = target.getString(R.string.SELECT_ALL)
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checkmark_colors_white_avg, 0, 0, 0)
                }
            }

            5 -> {
                target as HomeTabFragment
                val bundle =
                    bundleOf("VIEW_MODEL_CLASS" to "use home tab view model")
                val seasonProgressBottomSheetDialogFragment = SeasonSelectorFragment()
                seasonProgressBottomSheetDialogFragment.arguments = bundle
                seasonProgressBottomSheetDialogFragment.show(
                    target.childFragmentManager,
                    "SeasonProgressBottomSheetDialogFragment"
                )
            }

            6 -> {
                target as DialogLauncherHost
                target.dialogLauncher.onViewAllClick()
            }

            7 -> {
                target as InlineCreationNameEntryFragment
                // Cases 7 and 8 show the same discard confirmation with no fragment tag. What
                // accept or cancel does is handled outside this listener.
                ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                    title = com.wellatec.myoperations.R.string.are_you_sure,
                    messageRes = com.wellatec.myoperations.R.string.INFORMATION_WILL_BE_DISCARDED,
                    acceptButtonTitle = com.wellatec.myoperations.R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    cancelButtonTitle = com.wellatec.myoperations.R.string.CANCEL
                )
                    .show(target.childFragmentManager, null)
            }

            8 -> {
                target as LorneTroCreationSolutionRatesFragment
                ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                    title = com.wellatec.myoperations.R.string.are_you_sure,
                    messageRes = com.wellatec.myoperations.R.string.INFORMATION_WILL_BE_DISCARDED,
                    acceptButtonTitle = com.wellatec.myoperations.R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    cancelButtonTitle = com.wellatec.myoperations.R.string.CANCEL
                )
                    .show(target.childFragmentManager, null)
            }

            9 -> {
                target as LorneTroCreationSummaryFragment
                // Reopens chemical selection as an edit that replaces the current solution rather
                // than creating an operation.
                target.openChemicalSelection(isEditOperation = true, isCreateOperation = false, isReplaceSolution = true)
            }

            10 -> {
                target as CreateWorkFragment
                // The preference key is always APPLICATION's workName, whatever work type the view
                // model holds.
                val workType = WorkType.APPLICATION
                // Forget the last selected item for this work type
                val preferences: SharedPreferences =
                    AppSettings.getInstance().fetchSharedPreferences("lastSelectedItemPrefs")
                preferences.edit().remove(workType.workName).apply()
                // The offset runs from local midnight today to the selected date's instant. For
                // example, a date three days after today at midnight gives 3, and one two days
                // before gives -2. toDays drops any partial day.
                val duration = Duration.between(
                    LocalDate().toDate().toInstant(),
                    target.viewModel.selectedDate.toDate().toInstant()
                )
                val addOpBundle = Bundle()
                addOpBundle.putString("OPERATION_TYPE", target.viewModel.workType?.workName)
                addOpBundle.putString("OPERATION_DATE", duration.toDays().toString())
                addOpBundle.putString("ENTRY_POINT", "operation")
                // The event is logged only when getFirebaseAnalytics returns a value. When it
                // returns null, logging is skipped and the save below still runs.
                target.getFirebaseAnalytics()?.logEvent(addOpBundle, "add_operation_operation_created")
                val viewModel = target.viewModel
                // The save runs on the io dispatcher in the view model's scope and is not awaited,
                // so the PlanTabViewModel update below can run before the save finishes.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    SaveFieldOperationAction(viewModel).saveFieldOperation()
                }
                // Only when zalmeLorId is non-null is isCompleting set to false. The
                // PlanTabViewModel is scoped to the activity, so other fragments using the
                // activity as owner see the same instance.
                target.zalmeLorId?.let {
                    val viewModelFactory = target.requireActivity().applicationContext as MyOperationApplication
                    ViewModelProvider(target.requireActivity(), MyOperationViewModelFactory(viewModelFactory))
                        .get(PlanTabViewModel::class.java)
                        .isCompleting
                        .value = false
                }
            }

            11 -> {
                target as NorsaVoFragment
                target.onFieldSelectionClicked(view)
            }

            12 -> {
                target as MapSettingsFragment
                target.navigateBack()
            }

            13 -> {
                target as WorkDetailsFragment
                val viewModel = target.viewModel
                // The cast allows a null activity, and then nothing happens. Nothing happens
                // either when operationLiveData has no value yet.
                val mainActivity = target.activity as MainActivity?
                viewModel.operationLiveData.value?.let {
                    if (mainActivity != null) {
                        // Switch to the analyze tab and load the selected operation there
                        val analyzeTab = MainTab.ANALYZE
                        mainActivity.dashboardFragment!!.selectTab(analyzeTab.ordinal)
                        val analyzeFragment =
                            mainActivity.dashboardFragment!!.pagerAdapter.fragments[analyzeTab.ordinal] as AnalyzeFragment
                        val analyzeViewModel = analyzeFragment.viewModel
                        val operationId = it.fieldOperation.id
                        // A null cropSeason is passed to the mapper as an empty string.
                        val operationLiveData = analyzeViewModel.myApp.database.fieldOperationDao().observeLatest(operationId).switchMap(
                            // as MainActivity.showAnalyzeOperation: the operation's season summary
                            OperationSelectionMapper(analyzeViewModel, it.fieldOperation.cropSeason ?: "", 1)
                        )
                        // The observer is bound to analyzeFragment's lifecycle and is also given
                        // the LiveData it observes.
                        operationLiveData.observe(
                            analyzeFragment,
                            OperationSelectionObserver(analyzeFragment, operationLiveData)
                        )
                    }
                }
            }

            14 -> {
                target as SeasonSelectorFragment
                target.dismiss()
            }

            15 -> {
                target as OrganizationSelectionActivity
                val resultIntent = Intent()
                // The caller receives RESULT_CANCELED together with an intent that carries no
                // extras.
                target.setResult(Activity.RESULT_CANCELED, resultIntent)
                target.finish()
            }

            16 -> {
                target as MachinesFragment
                // Without a network connection the click does nothing, and no message is shown.
                if (ConnectivityUtils.isNetworkConnected(target.equipmentViewModel.application)) {
                    val intent = Intent(target.activity, AddEquipmentWebViewActivity::class.java)
                    target.startActivity(intent)
                }
            }

            17 -> {
                target as FieldDetailsFragment2
                val context = target.requireContext()
                // Directions open only when the view model has an active boundary point; otherwise
                // the click is ignored.
                target.viewModel.activeBoundaryPoint?.let {
                    MapsIntentHelper.openDirections(context, it.lat, it.lon)
                }
            }

            18 -> {
                target as FieldSetupFragment
                val bundle = Bundle()
                bundle.putString(
                    "boundaryId",
                    (target.viewModel.boundaryId.value.let {
                        // A blank boundaryId, whether empty or whitespace only, is replaced by
                        // draftFarmId. For example, a boundaryId of " " with a draftFarmId of "f1"
                        // sends "f1".
                        if (it.isBlank()) target.viewModel.draftFarmId.value else it
                    }),
                )
                bundle.putString(
                    "fieldId",
                    target.viewModel.fieldName.value,
                )
                // The boundary picker receives both ids as arguments and is shown on this
                // fragment's child fragment manager.
                val selectBoundaryFragment = SelectBoundaryFragment()
                selectBoundaryFragment.arguments = bundle

                selectBoundaryFragment.show(
                    target.childFragmentManager,
                    "setup tab select boundary fragment tag",
                )
            }

            19 -> {
                target as SelectFarmFragment
                target.dismiss()
            }

            else -> {
                // Any id without its own case, such as a negative id or one above 19, requires
                // target to be a DialogFragment and dismisses it.
                target as DismissibleDialogFragment
                target.dismiss()
            }
        }
    }
}
