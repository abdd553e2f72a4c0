/*
 * Dispatches each click by id to an action on target, first casting target to the type that branch
 * expects, so pairing an id with the wrong target type throws ClassCastException only when the
 * view is clicked. Ids 0 to 17 have their own branches, and every other id falls through to the
 * download-more-seasons branch. The listener holds nothing besides target and id. The same class
 * serves fragments, view holders, adapter listeners and plain EditText views.
 */
package app.dispatch4

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import analyze.AnalyzeFragment
import app.alerts.WorkDetailsAdapter
import app.equipment.implement.ImplementsListFragment
import app.fields.holders.HiddenResultsViewHolder
import app.home.activefields.ActiveFieldsHeaderViewHolder
import app.listener.AddPlannedWorkFieldGuidanceFragment
import app.creatework.CreateWorkFragment
import app.seasondropdown.DownloadMoreSeasonsListener
import app.tabs2.GlobalTagsDialogFragment
import app.tankmixcreation.ChemicalSelectionParcel
import app.ui.machines.PrivacyAndLegalSubmenuFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryDaldeRixFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddEquipmentWebViewActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import kotlinx.coroutines.launch
import setup.equipment.MachinesFragment
import setuptab.equipment.ClearMachineMakeFiltersAction
import setuptab.landfields.AddClientFragment
import setuptab.landfields.FarmSelectionListener as FarmSelectionHost
import setuptab.landfields.SaveFragment
import setuptab.landfields.SelectFarmFragment
import setuptab.landfields.SetupTabLandFieldsFragment

/**
 * Click listener shared by several screens; [id] selects the action that is run on [target].
 */
class ViewClickListener2(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.id) {
            0 -> (this.target as GenericListFragment2<*>).onFilterPillClicked()
            1 -> (this.target as GlobalTagsDialogFragment).dismiss()

            2 -> (this.target as HiddenResultsViewHolder).listener.clear()
            3 -> (this.target as PrivacyAndLegalSubmenuFragment).menuListener.openEula()

            4 -> (this.target as EditText).requestFocus()
            // Flips the header's expanded flag and turns the chevron to 180 degrees about the X
            // axis when opening, or back to 0 when closing. Only then does it call onToggle, so
            // the listener gets the new state: a collapsed header ends with expanded = true,
            // rotationX = 180 and onToggle(true).
            5 -> {
                val holder = this.target as ActiveFieldsHeaderViewHolder
                val arrowView = holder.chevronButton
                if (holder.expanded) {
                    holder.expanded = false
                    arrowView.rotationX = 0.0f
                } else {
                    holder.expanded = true
                    arrowView.rotationX = 180.0f
                }
                holder.expandListener.onToggle(holder.expanded)
            }

            6 -> {
                val fragment = this.target as LorneTroCreationDaldeRixFragment
                // The discard confirmation is shown untagged in the fragment's child fragment
                // manager; this branch only shows the dialog and discards nothing itself.
                ConfirmationDialogFragment.newInstance(
                    R.string.are_you_sure,
                    R.string.INFORMATION_WILL_BE_DISCARDED,
                    R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    R.string.CANCEL
                ).show(fragment.childFragmentManager, null)
            }

            7 -> {
                val fragment = this.target as LorneTroCreationSummaryDaldeRixFragment
                val selectedChemicals = fragment.selectedKeys
                // At most 20 chemicals may be part of one tank mix
                if (selectedChemicals.size + fragment.navArgs.existingChemicalIds.size > 20) {
                    // The limit counts chemicals already in the mix (navArgs) plus the new selection.
                    // For example, 15 existing and 6 selected gives 21, so the dialog is shown and
                    // nothing is returned.
                    val bundle = Bundle()
                    // The {0} placeholder in the localized text is replaced with the same limit,
                    // 20, that the check above uses.
                    val message = fragment.getString(R.string.TANK_MIXES_CANNOT_EXCEED)
                    bundle.putString("message", message.replace("{0}", "20"))
                    // Only an accept button title is supplied in the dialog arguments.
                    bundle.putInt("accept_button_title", R.string.OK)
                    val dialog = ConfirmationDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "LorneTroCreationSummaryDaldeRixFragment")
                } else {
                    // Every returned parcel carries one selected chemical's server id, marked
                    // selected and enabled.
                    val parcels = selectedChemicals.map {
                        ChemicalSelectionParcel(it, true, true)
                    }.toTypedArray()
                    // The array goes into the previous back-stack entry's saved state before
                    // popping, so that screen can read "chemical_multiple" once it is back on top.
                    // With no previous entry nothing is stored, yet the pop still runs.
                    fragment.findNavController().previousBackStackEntry?.savedStateHandle
                        ?.set("chemical_multiple", parcels)
                    fragment.findNavController().popBackStack()
                }
            }

            8 -> (this.target as CreateWorkFragment).confirmDiscard()
            9 -> (this.target as WorkDetailsAdapter.AdjustListener).onInfoClicked()

            10 -> NorsaVoFragment.onEditSheetCloseClicked(this.target as NorsaVoFragment, view)
            11 -> (this.target as AddPlannedWorkFieldGuidanceFragment).requireActivity().onBackPressed()

            12 -> {
                val fragment = this.target as ImplementsListFragment
                val equipmentViewModel = fragment.equipmentViewModel
                // When offline the click does nothing, because the add-equipment web view activity
                // starts only when the view model's application reports a network connection.
                if (ConnectivityUtils.isNetworkConnected(equipmentViewModel.application)) {
                    fragment.startActivity(Intent(fragment.activity, AddEquipmentWebViewActivity::class.java))
                }
            }

            13 -> {
                val equipmentViewModel = (this.target as MachinesFragment).equipmentViewModel
                // The clear action runs on the I/O dispatcher inside viewModelScope, so it stays
                // off the main thread and is cancelled when the view model is cleared.
                equipmentViewModel.viewModelScope.launch(equipmentViewModel.dispatcherProvider.io()) {
                    ClearMachineMakeFiltersAction(equipmentViewModel)()
                }
            }
            14 -> (this.target as AddClientFragment).dismiss()
            15 -> {
                val fragment = this.target as SetupTabLandFieldsFragment
                SaveFragment().show(fragment.childFragmentManager, "q")
            }

            16 -> {
                val fragment = this.target as SelectFarmFragment
                // The as? cast yields null when the parent fragment is not a FarmSelectionHost;
                // then no farm is reported, but the dialog is still dismissed.
                val host = fragment.parentFragment as? FarmSelectionHost
                host?.onFarmSelected(fragment.viewModel.farmFilterName)
                fragment.dismiss()
            }
            17 -> (this.target as AnalyzeFragment).exitEditMode()
            else -> {
                // Handles id 18 and any id not matched above. Here view must be non-null, because
                // its context is used to reach MyOperationApplication, and the analytics event is
                // logged before the listener is called.
                val listener = this.target as DownloadMoreSeasonsListener
                val application = view!!.context.applicationContext as MyOperationApplication
                application.analytics.logEvent(null, "ANALYZE_DOWNLOAD_MORE_SEASONS")
                listener.onDownloadMoreSeasonsClicked()
            }
        }
    }
}
