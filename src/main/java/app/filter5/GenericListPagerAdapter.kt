/*
 * Supplies one ViewPager2 page per GenericListFilter, choosing the fragment type by multiSelect,
 * and builds the tab titles. In plan mode the titles carry the number of selected filter strings.
 */
package app.filter5

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class GenericListPagerAdapter(
    fragmentActivity: FragmentActivity, val genericListFilters: List<GenericListFilter>,
    val showPlanFilters: Boolean
) : FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {
    override fun getItemCount(): Int {
        return genericListFilters.size
    }

    override fun createFragment(position: Int): Fragment {
        val filter = genericListFilters[position]

        // Multi-select filters go to GenericListFilterSeasonFragment under their own key.
        // Single-select ones go to GenericListFragment, which reads "generic_list_filter_key" and
        // "SHOW PLAN FILTERS".
        return if (filter.multiSelect) {
            val bundle = Bundle()
            bundle.putParcelable("filter in the bundle", filter)
            GenericListFilterSeasonFragment().apply { arguments = bundle }
        } else GenericListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("generic_list_filter_key", filter)
                putBoolean("SHOW PLAN FILTERS", showPlanFilters)
            }
        }
    }

    /**
     * Example: key "Crop" with two distinct selected strings gives "Crop (2)"; zero selected
     * leaves the key unchanged, and a null key gives an empty title.
     */
    fun getPageTitle(position: Int): String {
        var title = genericListFilters[position].filterKey
        if (showPlanFilters && title != null) {
            val selectedFiltersCount = genericListFilters[position].toFilterStrings().size
            if (selectedFiltersCount > 0) title = "$title ($selectedFiltersCount)"
        }
        return title ?: ""
    }
}
