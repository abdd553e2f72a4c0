/*
 * Reacts to LiveData updates for many screens through one Observer type: each instance pairs a
 * target with an integer kind, and onChanged casts both the target and the emitted value to what
 * that kind expects before updating views, adapters or view-model state. Several kinds receive
 * ConsumableValue events and read them through consume() rather than reading a plain value. Kinds
 * 0 to 17 are named; any other kind treats the target as the analyze view model and the value as
 * its summary list. A mismatched kind, target or value type fails with a ClassCastException when a
 * value is delivered.
 */
package app.handlers

import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import analyze.AnalyzeFragment
import analyze.AnalyzeViewModel
import analyze.PathComparator
import app.dalderix.DaldeRixFragment
import app.dalderix.DaldeRixViewModel
import app.croplist.CropListViewModel
import app.dispatch4.ListItem
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.GenericListFilter
import app.legend.LegendFragment2
import app.lifecycle.observer.RateGrouping
import app.lifecycle.observer.RateUnitFragment
import app.creatework.CreateWorkFragment
import app.model.CropTypeData
import app.model.FieldOperationSummary
import productcreation.ProductFormListFragment
import app.operations.SelectableStringAdapter
import app.runnables.DelayedRunnable
import unitselection.UnitSelectionFragment
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.activity.HiddenChangeEnvironmentActivity
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.inline_creation.VarietyCreationCropListFragment
import com.wellatec.myoperations.inline_creation.VarietyCreationSummaryFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationFormListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationTypeListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.model.monitor_status.MonitorStatus
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.wellatec.myoperations.utility.ConfirmDialogFragment
import com.wellatec.myoperations.utility.ConsumableValue
import java.util.Collections

/**
 * The object updated on each change; its class and the emitted value's type must match what the
 * branch for kind casts to.
 */
class ObserverDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            // The activity and its task affinity finish only when the event yields true; null or
            // false leaves it open.
            0 -> {
                val activity = target as MainActivity
                val event = data as ConsumableValue<*>
                val shouldFinish = event.consume() as Boolean?
                if (shouldFinish != null && shouldFinish) {
                    activity.finishAffinity()
                }
            }
            1 -> {
                val activity = target as HiddenChangeEnvironmentActivity
                val status = data as MonitorStatus
                // A status without system details leaves the previously shown text in place.
                val systemStatus = status.systemStatus
                if (systemStatus != null) {
                    activity.ldaDetailsView.setText(systemStatus.systemStatus)
                }
            }
            2 -> {
                // While editing, cancel is disabled and save shows the EDITING label; the
                // fragment's binding must still exist, or the !! throws.
                val fragment = target as BelroZaOperationEditFragment
                val isEditing = data as Boolean
                fragment.binding!!.cancelButton.isEnabled = !isEditing
                fragment.binding!!.saveButton.text =
                    fragment.getString(if (isEditing) R.string.EDITING else R.string.save)
            }
            3 -> (target as GenericListFragment2<*>).submitItems(data as List<ListItem>?)
            4 -> (target as ListViewModel<*>).refreshSearch()
            // Mirrors the emitted filter set into the first filter section of the view model by
            // clearing it and selecting each filter again, so filters missing from the new set end
            // up deselected. When there are no sections, or the first is null, the value is
            // ignored; otherwise the set itself must be non-null.
            5 -> {
                val fragment = target as DaldeRixFragment
                val filters = data as Set<Filter>?
                val sections = (fragment.getViewModel() as DaldeRixViewModel).filters
                if (sections != null) {
                    val first = sections.firstOrNull() as GenericListFilter?
                    if (first != null) {
                        val selected = filters!!
                        first.clearSelection()
                        for (filter in selected) {
                            first.selectFilter(filter)
                        }
                    }
                }
            }
            6 -> {
                // The selection is replaced by the single emitted name. The adapter is redrawn
                // even when it is not a SelectableStringAdapter. Kinds 10 and 11 do the same for
                // the product creation form and type lists.
                val fragment = target as ProductFormListFragment
                val name = data as String?
                if (name != null) {
                    val selectable = fragment.adapter as? SelectableStringAdapter
                    if (selectable != null) {
                        selectable.selectedValues = setOf(name)
                    }
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            7 -> {
                // Goes on only when the event yields a list and the fragment's current bundle
                // value produces a selection.
                val fragment = target as UnitSelectionFragment
                val event = data as ConsumableValue<*>
                val bundles = event.consume() as List<*>?
                if (bundles != null) {
                    val value = fragment.viewModel.solutionRateBundles.value
                    if (value != null && value.createSelection() != null) {
                        val selections = (bundles as Iterable<LorneTroCreationSolutionRateBundle>).map { it.createSelection() }
                        selections.filterNotNull()
                    }
                }
            }
            8 -> {
                val fragment = target as VarietyCreationCropListFragment
                val crop = data as CropTypeData?
                val adapter = fragment.adapter as? app.croplist.CropListAdapter
                if (adapter != null) {
                    // With a crop list adapter present, a null crop throws here. The picked crop is
                    // marked in the list.
                    adapter.selectedCropIds = setOf(crop!!.id)
                    adapter.notifyDataSetChanged()
                }
            }
            9 -> {
                // The name-conflict dialog appears only when the uniqueness event yields false;
                // null or true shows nothing.
                val fragment = target as VarietyCreationSummaryFragment
                val event = data as ConsumableValue<*>
                val isUnique = event.consume() as Boolean?
                if (isUnique != null && !isUnique) {
                    ConfirmDialogFragment.Factory.newInstance(
                        R.string.NAME_CONFLICT_ALERT_TITLE,
                        R.string.VARIETY_NAME_CONFLICT_ALERT_MESSAGE,
                    ).show(fragment.childFragmentManager, fragment.dialogTag)
                }
            }
            10 -> {
                val fragment = target as ProductCreationFormListFragment
                val name = data as String?
                if (name != null) {
                    val selectable = fragment.adapter as? SelectableStringAdapter
                    if (selectable != null) {
                        selectable.selectedValues = setOf(name)
                    }
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            11 -> {
                val fragment = target as ProductCreationTypeListFragment
                val name = data as String?
                if (name != null) {
                    val selectable = fragment.adapter as? SelectableStringAdapter
                    if (selectable != null) {
                        selectable.selectedValues = setOf(name)
                    }
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            12 -> {
                // The overall rate may be null. It is stored on the adapter and the list is
                // redrawn, and both steps are skipped when the fragment has no adapter yet.
                val fragment = target as LorneTroCreationSolutionRatesFragment
                val bundle = data as LorneTroCreationSolutionRateBundle?
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.overallRate = bundle
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            }
            13 -> {
                // The emitted value is ignored. Each change posts a DelayedRunnable for the
                // PRODUCT_TYPE tab 500 ms later on the calling thread's looper, so several changes
                // inside that window schedule several runs.
                val fragment = target as CreateWorkFragment
                val types = listOf(TabType.PRODUCT_TYPE)
                Handler().postDelayed(DelayedRunnable(types, fragment, 3), 500L)
            }
            14 -> (target as LegendFragment2).setInitialList(data as ArrayList<*>)
            15 -> {
                // Shows per-field rates. The title comes from the first rate model, and an empty
                // map leaves it unchanged. With more than one field the overall rate row is shown
                // and prefilled only when every field's rate falls in one group. With one field or
                // none, the row and divider are hidden.
                val fragment = target as RateUnitFragment
                val rates = data as Map<*, *>
                val binding = fragment.binding!!
                (rates.values.firstOrNull() as PlannedWorkRateModel?)?.let { binding.titleText.text = it.name }
                fragment.adapter.setRates(rates)
                fragment.adapter.notifyDataSetChanged()
                if (rates.size > 1) {
                    val pairs = ArrayList(rates.toList().map { Pair(it.first as FieldListObject, it.second as PlannedWorkRateModel) })
                    // Counts the rates in each group. For example, three fields in one group give
                    // a count of 3, which equals pairs.size. A split of 2 and 1 matches nothing,
                    // and the rate text is cleared instead.
                    val counts = RateGrouping(pairs).eachCount()
                    // True when one group holds every rate
                    val allInOneGroup = counts.any { (it.value as Number).toInt() == pairs.size }
                    if (allInOneGroup) {
                        val rate = (pairs[0].second as PlannedWorkRateModel).rate
                        // Every rate shares one group, so the first pair stands for all of them; a
                        // rate of 2 is written as the text 2.0.
                        if (rate != null) {
                            val doubleValue = rate.toDouble()
                            // The rate text is written only while no listener is set, which is the
                            // first delivery, so later updates don't overwrite what the user
                            // typed.
                            if (fragment.binding!!.enterRateView.listener == null) {
                                fragment.binding!!.enterRateView.setRate("" + doubleValue)
                            }
                        }
                        fragment.binding!!.enterRateView.setUnit((pairs[0].second as PlannedWorkRateModel).unit)
                        fragment.binding!!.enterRateView.unitSelector.isEnabled =
                            (pairs[0].second as PlannedWorkRateModel).isEditable
                        fragment.binding!!.enterRateView.setTitle(R.string.IWP_DEPTH_ALL_FIELDS)
                    } else {
                        if (fragment.binding!!.enterRateView.listener == null) {
                            fragment.binding!!.enterRateView.enterRateEditText.setText("")
                        }
                    }
                    // Assigning the listener here is what makes the listener checks above skip on
                    // later deliveries.
                    fragment.binding!!.enterRateView.listener = fragment
                    // Unit choices come from the first field's rate model.
                    fragment.units = (pairs[0].second as PlannedWorkRateModel).units
                    fragment.binding!!.applyAllContainer.visibility = View.VISIBLE
                    fragment.binding!!.enterRateView.requestFocus()
                    fragment.binding!!.divider.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.applyAllContainer.visibility = View.GONE
                    fragment.binding!!.divider.visibility = View.GONE
                }
            }
            16 -> {
                // When the activity has an orgId, the first org in the list with that id is
                // returned as the result, and the list must then be non-null. The saved tab is
                // selected again either way.
                val activity = target as OrganizationSelectionActivity
                val orgs = data as List<*>?
                if (activity.orgId != null) {
                    for (item in orgs!!) {
                        val entity = item as OrgEntity
                        if (entity.id.equals(activity.orgId)) {
                            activity.returnOrgResult(entity, null)
                            break
                        }
                    }
                }
                activity.tabLayout.selectTab(activity.tabLayout.getTabAt(activity.selectedTab))
            }
            17 -> {
                val fragment = target as AnalyzeFragment
                // The edit button is shown only while the emitted flag is true.
                val isActive = data as Boolean
                fragment.editButton.visibility = if (isActive) View.VISIBLE else View.GONE
            }
            else -> {
                // For a non-empty harvest list, the operations are sorted by average yield, and
                // the average yield is taken from the first entry. A selected summary must exist
                // then, or the !! throws. The list is always chart-sorted and published, even when
                // it is null.
                val model = target as AnalyzeViewModel
                val operations = data as MutableList<app.season.SliceSummaryModel>?
                if (operations != null) {
                    if (operations.size > 0 &&
                        model.selectedSummary.value!!.summaryAnalysisEntity.operationType.equals("harvest")
                    ) {
                        Collections.sort(operations, PathComparator("SummaryAnalysisEntity.averageYield", true))
                        val summaryAnalysisEntity = operations[0].summaryAnalysisEntity
                        val area = summaryAnalysisEntity.area
                        // Worked example: a total yield of 500 over an area of 10 gives 50.0. An
                        // area of 0.001 or less gives 0.0 instead of a division by a near-zero
                        // area.
                        model.averageYield = if (area > 0.001) summaryAnalysisEntity.totalYield / area else 0.0
                    }
                }
                val summaries = model.summaries
                model.sortByChart(operations)
                summaries.value = operations
            }
        }
    }
}

// The edit screen's cancel and save buttons, looked up in its root view.
private val app.oblanex.transfer.FragmentBelroZaAreaEditBinding.cancelButton: android.widget.Button
    get() = root.findViewById(R.id.cancel_button)
private val app.oblanex.transfer.FragmentBelroZaAreaEditBinding.saveButton: android.widget.Button
    get() = root.findViewById(R.id.save_button)

// The rate screen's views under the names kind 15 uses: the overall rate row applies to all fields.
private val app.ui.EnterRateBinding.titleText get() = title
private val app.ui.EnterRateBinding.enterRateView get() = overallRate
private val app.ui.EnterRateBinding.applyAllContainer get() = overallRow
/**
 * The divider is looked up by id on every access.
 */
private val app.ui.EnterRateBinding.divider: View get() = root.findViewById(R.id.bottom_separator_view)
/**
 * The map is cast unchecked to field-to-rate-model pairs before it is submitted.
 */
private fun app.fields.rates.FieldRateAdapter.setRates(rates: Map<*, *>) =
    submitRates(rates as Map<FieldListObject, PlannedWorkRateModel>)
private fun com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView.setRate(value: String) { rate = value }
private fun com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView.setUnit(value: com.wellatec.myoperations.data.pojo.UnitOfMeasure) { unit = value }
private fun com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView.setTitle(value: Int) { title = value }
private val com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView.unitSelector get() = selectUnitButton
private val PlannedWorkRateModel.isEditable get() = editable

// The analyze screen's members under the names the summary-list branch uses: the selected entry, the
// operations list, and its one double (the derived average yield).
private val AnalyzeViewModel.selectedSummary get() = selectedEntry
private val AnalyzeViewModel.summaries get() = operations
/**
 * averageYield reads and writes the view model's total.
 */
private var AnalyzeViewModel.averageYield: Double
    get() = total
    set(value) { total = value }
/**
 * The operation type compared with "harvest" is the summary's type field.
 */
private val FieldOperationSummary.operationType: String get() = type
private val FieldOperationSummary.area: Double get() = areaValue
