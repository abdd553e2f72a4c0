/*
 * Provides a base list screen that shows filter chips above its content and hosts the filter
 * dialog through FilterChipHost. onCreate obtains the view model from the subclass. onCreateView
 * inflates the layout, then shows quick filter chips when the view model has a selected filter, or
 * otherwise the regular chips built by FilterChipHelper. Toggling a quick chip updates that
 * selection and calls refreshChips, which rebuilds the regular chips. onDestroyView drops the chip
 * group and the chip map so that nothing holds views of a destroyed layout.
 */
package com.wellatec.myoperations.generic_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.setuptab.ui.SetupTabFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.dispatch4.FilterViewModelBase

abstract class GenericListFragment :
    SetupTabFragment(),
    FilterChipHost
{
    // Called once per fragment instance in onCreate; the result backs getViewModel unless a
    // subclass overrides that method.
    abstract fun createViewModel(): FilterViewModelBase
    // Read by getViewModel; any access before onCreate throws because the property is not yet
    // initialized.
    private lateinit var baseViewModel: FilterViewModelBase

    override fun hasFilterButton(): Boolean = false
    // Final so subclasses cannot replace the screen logging; it runs the interface default, which
    // logs getScreenName when that is not null.
    final override fun trackScreen(context: Context) = super.trackScreen(context)
    override fun showFilterDialog(
        viewModelKey: String,
        selectedFilterIndex: Int,
        fragmentManager: FragmentManager
    ) = super.showFilterDialog(viewModelKey, selectedFilterIndex, fragmentManager)

    fun getFirebaseAnalytics() = (context?.applicationContext as MyOperationApplication).analyticsManager
    override fun getScreenName(): String? = null
    // Null until onCreateView and again after onDestroyView, so the chip methods do nothing
    // outside the view's lifetime.
    var chipGroup: ChipGroup? = null
    private val chipsByFilter: HashMap<String, Chip> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(getLayoutResId(), container, false)
        chipGroup = v.findViewById(R.id.generic_list_filter_chip_group)
        // A non-null selected filter switches the screen to quick chips; the regular chips are
        // built only when there is none.
        if (getViewModel().selectedFilter != null) {
            addQuickFilterChips()
        } else {
            chipGroup?.let {
                // Dialogs go to the child fragment manager and observers to the view lifecycle, so
                // both are tied to this fragment and its view.
                FilterChipHost.FilterChipHelper.buildChips(
                    this, getViewModel(), it, requireContext(),
                    viewLifecycleOwner, layoutInflater, childFragmentManager
                )
            }
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view and the chips that belong to it, so the fragment does not keep a
        // destroyed layout alive.
        chipGroup = null
        chipsByFilter.clear()
    }

    // Subclasses override these; the defaults are the category OTHER and no header text.
    open fun getCategoryName(): String = "OTHER"
    open fun getHeaderText(): String? = null

    open fun getViewModel(): FilterViewModelBase = baseViewModel

    open fun getLayoutResId() = R.layout.generic_list_fragment

    // Builds the regular chips even when quick chips were shown before; it must run while the view
    // exists, since it reads viewLifecycleOwner.
    fun refreshChips() {
        chipGroup?.let {
            FilterChipHost.FilterChipHelper.buildChips(
                this, getViewModel(), it, requireContext(),
                viewLifecycleOwner, layoutInflater, childFragmentManager
            )
        }
    }

    fun addQuickFilterChips() {
        chipGroup?.removeAllViews()
        // Holds the filter strings already selected, or an empty set when there is no selected
        // filter; a chip whose filterString is in this set starts checked.
        val selectedFilters = getViewModel().selectedFilter?.toFilterStrings() ?: emptySet()
        // Makes one chip per entry of the selected filter's filters, in that order; with no
        // selected filter the group stays empty.
        getViewModel().selectedFilter?.filters?.forEach { filter ->
            (layoutInflater.inflate(
                R.layout.quick_filter_chip,
                null,
                false
            ) as Chip).apply {
                text = filter.displayString
                // The checked state is set before the listener is attached, so restoring it does
                // not change the selection or rebuild the chips.
                isChecked = selectedFilters.contains(filter.filterString)
                chipGroup?.addView(this)
                // Any toggle rebuilds through refreshChips, which replaces these quick chips with
                // the regular filter chips; checking selects the chip's filter, unchecking
                // deselects it.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        getViewModel().selectedFilter?.selectFilter(filter)
                    } else {
                        getViewModel().selectedFilter?.deselectFilter(filter)
                    }
                    refreshChips()
                }
                // Entries are added or overwritten by filter string and kept until the view is
                // destroyed, even when the chips are rebuilt.
                chipsByFilter[filter.filterString] = this
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
