/*
 * Routes LiveData emissions to UI changes. The kind selects one of ten branches, and the captured
 * target and emitted value are cast to what that branch expects. Branches set view state, refresh
 * adapters, navigate or schedule a delayed task, and those given a ConsumableValue act only when
 * consume() yields non-null. Any kind outside 0 to 8 sets a GenericListFilter's filter list.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingProduct
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity
import com.wellatec.myoperations.inline_creation.VarietyCreationProductCompanyListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListAdapter
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCarrierListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCropListFragment
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.material.button.MaterialButton
import app.belroza.FieldSelectionAdapter
import app.filter5.GenericListFilter
import androidx.navigation.fragment.NavHostFragment as ListUtils
import app.dispatch4.ListViewModel
import app.model.ChemicalEntity
import app.model.CompanyEntity
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import app.variety.ActionVarietyCreationProductCompanyListFragmentToVarietyCreationSummaryFragment as ProductCreationRequest
import com.wellatec.myoperations.generic_list.filter.Filter
import app.variety.VarietyCreationProductCompanyListFragmentArgs
import weather.WeatherFragment
import java.util.Timer
import java.util.TimerTask

/**
 * LiveData observer for UI state changes, chosen by [kind] and applied to the
 * captured [target].
 */
class UiStateObserver(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null product leaves the label text unchanged.
                target as DataEditingSummaryActivity
                (value as DataEditingProduct?)?.let { target.binding.valueView.text = it.name }
            }
            1 -> {
                target as FieldSelectionAdapter
                // The whole operations list is replaced, and every row is rebound.
                target.operations = value as List<com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation?>
                target.notifyDataSetChanged()
            }
            2 -> {
                val lvm = target as ListViewModel<Any?>
                // Re-emit the current list so observers refresh.
                val items = lvm.listItems
                // Setting the same reference back still notifies observers, because setValue does
                // not compare old and new values.
                items.value = items.value
            }
            3 -> {
                val fragment = target as VarietyCreationProductCompanyListFragment
                // A consumed or null company stops here. Otherwise, name and cropName from this
                // fragment's arguments go to the summary screen, together with the company name.
                when (val company = (value as ConsumableValue<*>).consume() as CompanyEntity?) {
                    null -> return
                    else -> ListUtils.findNavController(fragment)
                        .navigate(
                            ProductCreationRequest(
                                VarietyCreationProductCompanyListFragmentArgs.fromBundle(fragment.requireArguments()).name,
                                VarietyCreationProductCompanyListFragmentArgs.fromBundle(fragment.requireArguments()).cropName,
                                company.companyName,
                            )
                        )
                }
            }
            4 -> {
                // The emitted Boolean becomes the button's enabled state.
                target as MaterialButton
                (value as Boolean).let { target.isEnabled = it }
            }
            5 -> {
                val fragment = target as ProductCreationSummaryFragment
                // Each emission makes its own Timer, which runs ResultTask once after 4000 ms on
                // the timer's thread, not the main thread. The finally cancels the timer even if
                // the task throws, so its thread ends.
                val timer = Timer()
                val resultTask = ProductCreationSummaryFragment.ResultTask(fragment)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            resultTask.run()
                        } finally {
                            timer.cancel()
                        }
                    }
                }, 4000L)
            }
            6 -> {
                val fragment = target as LorneTroCreationCarrierListFragment
                // The selection is stored on the adapter before refreshSearch, with an empty
                // string for a chemical without a serverId.
                val chemical = value as ChemicalEntity
                (fragment.adapter2 as LorneTroCreationCarrierListAdapter).selectedServerId = chemical.serverId ?: ""
                fragment.listViewModel.refreshSearch()
            }
            7 -> {
                val fragment = target as LorneTroCreationCropListFragment
                // Only a non-null, unconsumed list navigates, and its contents are not read.
                if ((value as ConsumableValue<*>).consume() as List<*>? != null) {
                    ListUtils.findNavController(fragment)
                        .navigate(ActionDirections(R.id.action_lorneTroCreationCropListFragment_to_lorneTroCreationSummaryFragment))
                }
            }
            8 -> {
                target as WeatherFragment
                // Example: true checks the THIRD_PARTY chip and shows the weather view, while
                // false shows the error layout and hides the weather view. The progress indicator
                // is hidden either way.
                if (value as Boolean) {
                    target.sourceSelectionChipSelectionView.checkChipByValue(target.getString(R.string.THIRD_PARTY))
                }
                if (value) {
                    target.progressIndicator.visibility = View.GONE
                    target.weatherView.visibility = View.VISIBLE
                    target.weatherErrorLayout.visibility = View.GONE
                } else {
                    target.progressIndicator.visibility = View.GONE
                    target.weatherErrorLayout.visibility = View.VISIBLE
                    target.weatherView.visibility = View.GONE
                }
            }
            else -> (target as GenericListFilter).filters = value as List<Filter>
        }
    }
}

// The product label of the data editing summary, and the weather tab's progress bar and error layout.
private val com.wellatec.myoperations.databinding.ActivityDataEditingSummaryBinding.valueView get() = selectProduct
private val WeatherFragment.progressIndicator get() = progressBar
private val WeatherFragment.weatherErrorLayout get() = errorLayout
