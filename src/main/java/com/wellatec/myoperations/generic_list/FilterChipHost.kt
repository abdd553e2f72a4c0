/*
 * Builds and wires Material filter chips for a screen from a FilterViewModelBase, and opens the
 * filter dialog from them. A host implements FilterChipHost and mostly keeps the default methods,
 * which forward to FilterChipHelper. buildChips makes one chip per filter in the view model's
 * filters. It re-observes each filter's enabled strings so that the chip's text, close icon and
 * visibility follow the selection, and it can add a trailing filter button. Tapping a chip goes
 * through showFilterDialog to showDialog, which reuses or creates a FilterFragment keyed by the
 * model key and the host class.
 */
package com.wellatec.myoperations.generic_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.dispatch4.ChipBinder
import app.dispatch4.FilterViewModelBase
import app.filter5.FilterFragment

interface FilterChipHost {
    /**
     * Defaults to null, which makes trackScreen log nothing; a host returns a name to have its
     * screen logged.
     */
    fun getScreenName(): String? = null
    fun hasFilterButton(): Boolean = false
    fun trackScreen(context: Context) = FilterChipHelper.logScreen(this, context)
    fun showFilterDialog(
        viewModelKey: String,
        selectedFilterIndex: Int,
        fragmentManager: FragmentManager
    ) = FilterChipHelper.showDialog(this, viewModelKey, selectedFilterIndex, fragmentManager)

    object FilterChipHelper {
        // Returns before touching the application when the host has no screen name; the
        // application context must be a MyOperationApplication or the cast throws, and a null
        // analyticsManager skips the event.
        fun logScreen(host: FilterChipHost, context: Context) {
            val name = host.getScreenName() ?: return
            val analytics = (context.applicationContext as MyOperationApplication).analyticsManager
            analytics?.logEvent(null, name)
        }

        fun buildChips(
            host: FilterChipHost,
            viewModel: FilterViewModelBase,
            chipGroup: ChipGroup,
            context: Context,
            lifecycleOwner: LifecycleOwner,
            inflater: LayoutInflater,
            fragmentManager: FragmentManager
        ) {
            // Clears the earlier chips first, so repeated calls such as a refresh replace the chip
            // set instead of appending to it.
            chipGroup.removeAllViews()
            // The key is read once per build and is shared by every chip's click handler and by
            // the filter button.
            val viewModelKey = viewModel.createFilterModel().name
            // The loop index is the filter's position in filters and is what the dialog receives
            // as the selected filter, so the chip order follows that list.
            viewModel.filters.forEachIndexed { index, filter ->
                val chip = inflater.inflate(R.layout.custom_filter_chip, null, false) as Chip
                chipGroup.addView(chip)
                chip.setOnCloseIconClickListener {
                    filter.clearSelection()
                }
                chip.setOnClickListener {
                    host.showFilterDialog(viewModelKey, index, fragmentManager)
                }
                // Shown when the filter has selected values or is marked active
                chip.visibility = if (filter.selectedFilters.isNotEmpty() || filter.active)
                    View.VISIBLE else View.GONE
                val liveData = filter.enabledFilterStringsLiveData
                // Drops this owner's earlier observers on the same LiveData before observing
                // again; without this, each rebuild would stack another observer that still writes
                // to chips already removed from the group.
                liveData.removeObservers(lifecycleOwner)
                liveData.observe(lifecycleOwner, Observer { selectedEnabledFilter ->
                    if (selectedEnabledFilter.isEmpty()) {
                        // With nothing enabled, the chip is reset through ChipBinder using the
                        // filter key; otherwise its text counts the enabled values (three values
                        // for key Status fill filter_chip with 3 and Status), and it shows a close
                        // icon and a selected state.
                        ChipBinder.bindChip(chip, filter.filterKey, false, false)
                    } else {
                        chip.text = context.getString(
                            R.string.filter_chip,
                            selectedEnabledFilter.size,
                            filter.filterKey
                        )
                        chip.isCloseIconVisible = true
                        chip.isSelected = true
                    }
                    // Visibility is recomputed on every emission from the filter's current state,
                    // not from the emitted list.
                    chip.visibility = if (filter.selectedFilters.isNotEmpty() || filter.active)
                        View.VISIBLE else View.GONE
                })
            }

            // Added after the per-filter chips, so it ends the group; it opens the dialog at
            // filter index 0.
            if (host.hasFilterButton()) {
                val chip = inflater.inflate(R.layout.custom_filter_chip, null, false) as Chip
                chipGroup.addView(chip)
                chip.text = context.getString(R.string.FILTER)
                chip.setChipIconResource(R.drawable.icon_filter_avg)
                chip.iconStartPadding = 10f
                chip.chipIconTint = context.getColorStateList(R.color.john_wellatec_green)
                chip.setOnClickListener {
                    showDialog(host, viewModelKey, 0, fragmentManager)
                }
            }
        }

        fun showDialog(
            host: FilterChipHost,
            viewModelKey: String,
            selectedFilterIndex: Int,
            fragmentManager: FragmentManager
        ) {
            // The tag pairs the model key with the host class, giving one dialog per host and
            // model; an existing one stays attached with its original arguments, and the new index
            // only applies when a FilterFragment is created.
            val tag = viewModelKey + host.javaClass.simpleName
            // A fragment found under the tag that is not a DialogFragment fails the safe cast, and
            // a new FilterFragment is built instead; for key Orders and host class ListScreen the
            // tag is OrdersListScreen.
            val dialog = fragmentManager.findFragmentByTag(tag) as? DialogFragment
                ?: FilterFragment().apply {
                    arguments = Bundle().apply {
                        putString("view_model_key", viewModelKey)
                        putInt("selected_filter", selectedFilterIndex)
                    }
                }
            // Showing only when the dialog is not yet added keeps repeated taps from adding the
            // same dialog a second time.
            if (!dialog.isAdded) dialog.show(fragmentManager, tag)
        }
    }
}
