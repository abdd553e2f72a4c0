/*
 * Forwards a toggled row to the fragment's genericListFilter, selecting when enabled and
 * deselecting otherwise; both paths also save the selection.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter

class FilterClickListener(private val fragment: GenericListFragment) : FilterChangeListener {

    override fun onFilterChanged(filter: Filter, isEnabled: Boolean) {
        if (isEnabled) {
            fragment.genericListFilter.selectFilter(filter)
        } else {
            fragment.genericListFilter.deselectFilter(filter)
        }
    }
}
