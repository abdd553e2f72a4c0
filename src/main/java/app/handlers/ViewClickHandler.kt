/*
 * Routes one view click to one of twenty behaviours, chosen by the integer action code and cast
 * from the stored target to the type that code expects. Codes 0 to 18 each match one screen or
 * widget, and any other code treats the target as an AnalyzeFragment. The private extensions at
 * the end supply the closeMenu, itemId, loadData and dataLoadResult names used by code 10 and the
 * fallback branch.
 */
package app.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.map.MapTabFragment
import app.map.OperationItemConsumer
import app.map.ResultConsumer
import app.map.FinishConsumer
import app.archive.ui.FertilizerListFragment
import app.equipment.implement.ImplementsListFragment
import app.observers.SeasonSelectorFragment
import app.ui.harvest.RemoteAdjustRequirementsFragment
import app.ui.machines.PrivacyAndLegalSubmenuFragment
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.DashboardTab
import app.equipment.details.SetupTabEquipmentDetailsInfoFragment as EquipmentDetailsFragment
import weather.WeatherFragment
import analyze.AnalyzeFragment
import analyze.GroupByLoader
import navigation.Navigator as ContainerFragment
import app.loading.LoadingDialog
import app.deletion.DeleteConfirmListener
import app.deletion.DeleteFragment
import com.wellatec.myoperations.JdLinkFutureBusinessModelActivity
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryDaldeRixFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue

// Click listener shared by several screens; [action] selects what a click on [target] does.
class ViewClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * A target whose type does not match its code throws ClassCastException when clicked, because
     * no branch checks the type first.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as JdLinkFutureBusinessModelActivity).finish()
            1 -> (target as TermsDialogFragment).dismiss()
            2 -> {
                val activity = target as DataEditingSummaryActivity
                // The dialog is shown under tag "g" before applyChange(false) runs, and nothing in
                // this handler dismisses it.
                LoadingDialog.newInstance(R.string.editing_data).show(activity.supportFragmentManager, "g")
                activity.viewModel.applyChange(false)
            }
            // This assigns true rather than toggling, so repeated clicks leave the radio button
            // selected.
            3 -> (target as RadioButton).isChecked = true
            // toggle flips the state, so each click alternates between checked and unchecked.
            4 -> (target as CheckBox).toggle()
            5 -> (target as GenericListFragment2<*>).onBindHook()
            6 -> (target as PrivacyAndLegalSubmenuFragment).menuListener.openThirdPartyLicenses()
            7 -> {
                val fragment = target as LorneTroCreationDaldeRixFragment
                val viewModel = fragment.lorneTroCreationDaldeRixViewModel
                val value = viewModel.chemicals.value
                // A null list does nothing. With more than 20 entries, only progress is emitted.
                // For example, 21 chemicals set progress, while 20 are passed on as
                // chemicalsResult.
                if (value != null) {
                    if (value.size > 20) {
                        viewModel.progress.value = ConsumableValue(true)
                    } else {
                        viewModel.chemicalsResult.value = ConsumableValue(value)
                    }
                }
            }
            // This pops the current destination through the NavController that owns this fragment.
            8 -> NavHostFragment.findNavController(target as LorneTroCreationSummaryDaldeRixFragment).navigateUp()
            9 -> {
                val lorneTroCreationSummaryFragment = target as LorneTroCreationSummaryFragment
                // This only shows the discard confirmation in the child fragment manager, with no
                // tag; nothing is discarded here.
                ConfirmationDialogFragment.Factory.newInstanceWithDefaults(R.string.are_you_sure, 
                    R.string.INFORMATION_WILL_BE_DISCARDED, R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD, R.string.CANCEL)
                    .show(lorneTroCreationSummaryFragment.getChildFragmentManager(), null)
            }
            10 -> {
                // For each of the field, flag and machine view models, every list filter is passed
                // to that model's consumer, then its search text is reset to an empty string.
                val mapTabFragment = target as MapTabFragment
                mapTabFragment.fieldViewModel.closeMenu.forEach(OperationItemConsumer())
                mapTabFragment.fieldViewModel.itemId.setValue("")
                mapTabFragment.flagViewModel.closeMenu.forEach(ResultConsumer())
                mapTabFragment.flagViewModel.itemId.setValue("")
                mapTabFragment.machineViewModel.closeMenu.forEach(FinishConsumer())
                mapTabFragment.machineViewModel.itemId.setValue("")
            }
            11 -> (target as RemoteAdjustRequirementsFragment).dismiss()
            12 -> FieldDetailsFragment.onViewClicked(target as FieldDetailsFragment, view)
            13 -> (target as WeatherFragment).showSelectionDialog(0)
            14 -> {
                val fragment = target as DeleteFragment
                // Deletion runs only through DeleteConfirmListener(fragment, 0) on the positive
                // button. Cancel has a null listener, so it just closes the dialog.
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setMessage(R.string.are_you_sure_you_want_to_delete)
                builder.setPositiveButton(R.string.delete, DeleteConfirmListener(fragment, 0))
                builder.setNegativeButton(R.string.CANCEL, null)
                builder.create().show()
            }
            15 -> {
                // The host activity must be a MainActivity with a non-null dashboardFragment, or
                // the cast or !! throws. The ANALYZE tab is selected by its ordinal before this
                // fragment is dismissed.
                val seasonSelectorFragment = target as SeasonSelectorFragment
                (seasonSelectorFragment.activity as MainActivity).dashboardFragment!!.selectTab(DashboardTab.ANALYZE.ordinal)
                seasonSelectorFragment.dismiss()
            }
            16 -> {
                val fragment = target as EquipmentDetailsFragment
                // Walk up the parent fragments until the hosting container is reached.
                var parent: Fragment = fragment.requireParentFragment()
                // requireParentFragment throws IllegalStateException if the top of the hierarchy
                // is reached without a ContainerFragment, so the loop ends either on one or with
                // an exception.
                while (parent !is ContainerFragment) {
                    parent = parent.requireParentFragment()
                }
                (parent as ContainerFragment).popBackStack()
            }
            17 -> (target as ImplementsListFragment).showFilterDialog(0)
            18 -> {
                val fragment = target as FertilizerListFragment
                val viewModel = fragment.fertilizerViewModel
                // When offline, only a message with an OK button is shown and no activity is
                // started.
                if (!ConnectivityUtils.isNetworkConnected(fragment.requireContext())) {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        messageRes = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    ).show(fragment.childFragmentManager, null)
                } else {
                    // This starts inline product creation in the fertilizer flow; the extra keys
                    // must match the keys InlineCreationActivity reads.
                    val intent = Intent(fragment.requireContext(), InlineCreationActivity::class.java)
                    intent.putExtra("bundleKeyProductType", InlineCreationType.PRODUCT.ordinal)
                    intent.putExtra("bundleKeyProductCreationFlowType", "fertilizers_creation_flow")
                    intent.putExtra("incline_creation_initiated_from_setup", true)
                    fragment.startActivity(intent)
                }
            }
            else -> {
                val analyzeFragment = target as AnalyzeFragment
                // While loading, a click only leaves edit mode. Offline, it shows a dialog.
                // Otherwise, it starts loading and grouping the data.
                if (analyzeFragment.viewModel.isLoading()) {
                    analyzeFragment.exitEditMode()
                } else if (!ConnectivityUtils.isNetworkConnected(analyzeFragment.requireContext())) {
                    val bundle = Bundle()
                    bundle.putInt("message_res", R.string.OFFLINE_MESSAGE_EDITING_DATA)
                    bundle.putInt("accept_button_title", R.string.ok)
                    // The offline dialog is built by hand through its arguments Bundle, rather
                    // than through the Factory used by codes 9 and 18.
                    val dialog = ConfirmationDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(analyzeFragment.childFragmentManager, null)
                } else {
                    val viewModel = analyzeFragment.viewModel
                    val source = viewModel.loadData(null)
                    // loadData wraps loadOperations in a MediatorLiveData. Adding it as a source
                    // of groupedOperations makes GroupByLoader receive each emitted value while
                    // groupedOperations is observed.
                    viewModel.dataLoadResult.addSource(source, GroupByLoader(viewModel, source))
                }
            }
        }
    }
}

// A list's filter menus (the GenericListFilter behind each of its filters) and its search text.
private val app.dispatch4.ListViewModel<*>.closeMenu: List<app.filter5.GenericListFilter>
    get() = sources.map { (it as app.filter5.BaseGenericListFilter<*>).genericListFilter }
/**
 * itemId simply aliases searchText, so setValue("") in code 10 clears the list's search.
 */
private val app.dispatch4.ListViewModel<*>.itemId get() = searchText

// The analyze screen's edit button: the listed operations, grouped into groupedOperations by GroupByLoader.
private fun analyze.AnalyzeViewModel.loadData(@Suppress("UNUSED_PARAMETER") filter: Any?) =
    androidx.lifecycle.MediatorLiveData<Any?>().apply { addSource(loadOperations()) { value = it } }
/**
 * dataLoadResult aliases groupedOperations, which must offer addSource for the fallback branch to
 * compile.
 */
private val analyze.AnalyzeViewModel.dataLoadResult get() = groupedOperations
