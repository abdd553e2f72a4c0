package fertilizerbrandfilter

import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity

/**
 * Builds the brand filter rows. It keeps the brands that contain the search
 * text (ignoring case), marks the brands that are already applied filters as
 * selected, and sorts the rows by name.
 */
class BrandSearchFilter(
    /** All available brands. */
    private val brands: List<String>,
    /** The currently applied filters. */
    private val brandItems: List<AppliedFilterEntity>,
    /** The search text. */
    private val searchText: String
) {

    operator fun invoke(): List<FilterItem> {
        // An empty search text matches every brand, because every string contains the empty
        // string.
        val matchingBrands = brands
            .filter { it.contains(searchText, ignoreCase = true) }
        val rows = ArrayList<FilterItem>(matchingBrands.size)
        for (brand in matchingBrands) {
            RowUtils.addEntry(
                brand,
                brand,
                brandItems.any { it.filterKey == brand },
                rows
            )
        }
        // Natural string order is case-sensitive, so uppercase names sort before lowercase ones.
        return rows.sortedWith(SortByNameComparator())
    }

    /**
     * Sorts the rows by name in natural string order.
     */
    private class SortByNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int =
            compareValues(
                o1.displayString,
                o2.displayString
            )
    }
}
