/*
 * Takes a pair of visible options and selected options, writes both into the fragment's list
 * adapter, and asks it to redraw every row.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter

class AdapterUpdater(val fragment: GenericListFragment) : Function1<Pair<List<Filter>, List<Filter>>, Unit> {
    override fun invoke(p1: Pair<List<Filter>, List<Filter>>) {
        val (filters, selectedFilters) = p1
        fragment.listAdapter.apply {
            this.filters = filters
            this.selectedFilters = selectedFilters
            notifyDataSetChanged()
        }
    }
}
