/*
 * Applies LiveData emissions to screens. The kind selects one of ten updates, and both the
 * captured target and the emitted value are cast to what that branch needs, so the pairing is
 * fixed by whoever builds the observer. Branches that receive a ConsumableValue act only when
 * consume() gives non-null. The work touches views, adapters, navigation and view-model state,
 * which LiveData delivers on the main thread.
 */
package app.listeners

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import com.wellatec.myoperations.data_editing.EditingSummaryDialogFragment
import com.wellatec.myoperations.data_editing.PendingEditsDialogFragment
import com.wellatec.myoperations.data_editing.editing_flow.field_selection.BelroZaGroupBySelectionFragment
import fieldlist.FieldListAdapter
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel
import com.wellatec.myoperations.utility.ConsumableValue
import fieldlist.FieldListFragment
import app.filter5.GenericListFilter
import app.zallevio.ZalleVioListFragment
import androidx.navigation.fragment.NavHostFragment as ListUtils
import app.dispatch4.SortDialogFragment
import app.model.ChemicalEntity
import app.model.FlagEntry
import app.model.UserBusinessActivity
import app.tankmixcreation.LorneTroCreationCarrierListFragmentArgs as LorneTroCarrierListFragmentArgs
import app.tankmixcreation.ActionLorneTroCreationCarrierListFragmentToLorneTroCreationSolutionRatesFragment as LorneTroCarrierSelectionAction
import com.wellatec.myoperations.generic_list.filter.Filter
import app.lifecycle.observer.TillageRateFragment
import weather.WeatherFragment

/**
 * LiveData observer that runs one of several screen updates, chosen by [kind],
 * on the captured [target].
 */
class LiveDataObserver(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as DataEditingSummaryActivity
                val counts = value as DataEditingCountsResult
                // There are three outcomes: a null from consume() returns at once, true chooses
                // between the pending and summary dialogs, and false shows the failed-count
                // dialog. Each shown dialog is preceded by dismissing the processing dialog.
                if (counts.consumableFlag.consume() ?: return) {
                    // Example: pendingCount 2 shows only the pending dialog, carrying 2.
                    // pendingCount 0, failedCount 3 and successCount 5 show the summary dialog,
                    // carrying 3, 0 and 5.
                    if (counts.pendingCount > 0) {
                        activity.dismissProcessingDialog()
                        val bundle = Bundle()
                        bundle.putInt("bundleKeyPendingCount", counts.pendingCount)
                        val dialog = PendingEditsDialogFragment()
                        dialog.arguments = bundle
                        // The pending and failed-count dialogs share varietyListTag, while the
                        // summary uses daldeRixTag.
                        dialog.show(activity.supportFragmentManager, activity.varietyListTag)
                    } else {
                        activity.dismissProcessingDialog()
                        val bundle = Bundle()
                        bundle.putInt("bundleKeyFailedCount", counts.failedCount)
                        bundle.putInt("bundleKeyPendingCount", counts.pendingCount)
                        bundle.putInt("bundleKeySuccessCount", counts.successCount)
                        val dialog = EditingSummaryDialogFragment()
                        dialog.arguments = bundle
                        dialog.show(activity.supportFragmentManager, activity.daldeRixTag)
                    }
                } else {
                    activity.dismissProcessingDialog()
                    val bundle = Bundle()
                    bundle.putInt("bundleKeyFailedCount", counts.failedCount)
                    val dialog = FailedCountDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, activity.varietyListTag)
                }
            }
            // The !! requires the binding to be set when a value arrives.
            1 -> (target as BelroZaGroupBySelectionFragment).binding!!.button.isEnabled = value as Boolean
            2 -> {
                val fragment = target as SortDialogFragment
                // A consumed event (a sheet opened again on the same view model) gives null and does not dismiss.
                if ((value as ConsumableValue<*>).consume() as Boolean? == true) {
                    fragment.dismiss()
                }
            }
            3 -> {
                // The location is stored on the adapter, and then every row is rebound to use it.
                target as FieldListFragment
                (target.adapter as FieldListAdapter).lastLocation = value as Location?
                target.adapter.notifyDataSetChanged()
            }
            4 -> {
                val fragment = target as ZalleVioListFragment
                // Only a null business activity hides the add button; nothing here makes it
                // visible again.
                if (value as UserBusinessActivity? == null) {
                    fragment.addButton.visibility = View.GONE
                }
            }
            5 -> {
                val fragment = target as LorneTroCreationCarrierListFragment
                // A consumed or null event returns before navigating, and a chemical without a
                // serverId sends an empty carrierId.
                val chemical = (value as ConsumableValue<*>).consume() as ChemicalEntity? ?: return
                // name and chemicalIds are forwarded unchanged from this fragment's own arguments.
                ListUtils.findNavController(fragment).navigate(
                    LorneTroCarrierSelectionAction(
                        name = LorneTroCarrierListFragmentArgs.fromBundle(fragment.requireArguments()).name,
                        carrierId = chemical.serverId ?: "",
                        chemicalIds = LorneTroCarrierListFragmentArgs.fromBundle(fragment.requireArguments()).chemicalIds,
                    )
                )
            }
            6 -> {
                // true shows the date button, and false removes it from the layout with GONE.
                if (value as Boolean) {
                    (target as WeatherFragment).selectedDateButton.visibility = View.VISIBLE
                } else {
                    (target as WeatherFragment).selectedDateButton.visibility = View.GONE
                }
            }
            7 -> {
                val omv = target as NorsaVoViewModel
                // A null flag leaves the source and currentFlag as they were; otherwise both hold
                // the same entry.
                val flag = value as FlagEntry?
                if (flag != null) {
                    omv.flagSource.value = flag
                    omv.currentFlag = flag
                }
            }
            8 -> {
                target as TillageRateFragment
                // The value is ignored: any emission calls show and then hide on the view model.
                target.viewModel.showStretchingProgress()
                target.viewModel.hideStretchingProgress()
            }
            else -> (target as GenericListFilter).filters = value as List<Filter>
        }
    }
}

// The weather tab's date button.
private val WeatherFragment.selectedDateButton get() = dateButton
// The group-by selection's apply button.
private val app.ui.FragmentEditingFlowGroupBySelectionBinding.button get() = applyButton
