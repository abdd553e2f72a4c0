/*
 * Keeps the crop keys that match the search text and labels each through UnitLabels. It marks the
 * keys already among the applied filters and returns the rows ordered by display string.
 */
package app.filter.crop

import app.map.UnitLabels
import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity

/** Produces the sorted option rows for the crop filter screen. */
class CropOptionsBuilder(private val viewModel: CropFilterViewModel) {

    private class CropNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int =
            compareValues(o1.displayString, o2.displayString)
    }

    operator fun invoke(
        source: List<String>,
        selectedFilters: List<AppliedFilterEntity>,
        searchText: String
    ): List<FilterItem> {
        // Case-insensitive substring match: an empty search keeps every key, and "CORN" keeps both
        // "corn" and "Popcorn".
        val matching = source.filter { it.contains(searchText, ignoreCase = true) }
        val items = ArrayList<FilterItem>(matching.size)
        for (cropKey in matching) {
            val label = UnitLabels.getUnitName(viewModel.application, cropKey)
            // A key counts as applied when any applied filter has an equal filterKey, so duplicate
            // filters change nothing.
            val alreadyApplied = selectedFilters.any { it.filterKey == cropKey }
            // appends the row for this crop to items
            RowUtils.addEntry(label, cropKey, alreadyApplied, items)
        }
        // Sorting runs after rows are built because order follows each row's displayString, not
        // its raw key.
        return items.sortedWith(CropNameComparator())
    }
}
