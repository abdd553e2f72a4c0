package evsania.filter

import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.resources.ResourceLookup

/**
 * Builds a sorted List<FilterItem> of chemical types.
 *
 * @param viewModel  EvsaNiaFilterViewModel — its application is used to resolve
 *                   the display strings of the chemical types.
 */
class EvsaNiaFilterCombiner(private val viewModel: EvsaNiaFilterViewModel) {

    /**
     * Filters [evsaNiaList] by [searchQuery], maps each entry to a [FilterItem],
     * and returns the list sorted by display label.
     */
    fun combine(
        evsaNiaList: List<String>,
        appliedFilterList: List<AppliedFilterEntity>,
        searchQuery: String
    ): List<FilterItem> {
        // Matching is case-insensitive against the type key, not its resolved label; an empty
        // query keeps every type.
        val filteredList = evsaNiaList.filter { it.contains(searchQuery, ignoreCase = true) }
        return filteredList
            .fold(mutableListOf<FilterItem>()) { entries, chemicalName ->
                val label = ResourceLookup.findString(viewModel.application, chemicalName)
                // A type counts as selected when any applied filter's filterKey equals its key.
                val isSelected = appliedFilterList.any { it.filterKey == chemicalName }
                RowUtils.addEntry(label, chemicalName, isSelected, entries)
                // The fold must return the same accumulator so later entries are appended to it.
                entries
            }
            .sortedWith(EvsaNiaNameComparator())
    }

    /** Orders filter items by their display label. */
    class EvsaNiaNameComparator : Comparator<FilterItem> {
        /**
         * sortedWith is stable, so items with equal labels keep their filtered order.
         */
        override fun compare(a: FilterItem, b: FilterItem): Int =
            compareValues(a.displayString, b.displayString)
    }
}
