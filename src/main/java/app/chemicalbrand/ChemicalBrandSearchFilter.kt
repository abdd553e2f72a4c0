/*
 * Builds the brand rows shown for a search. It keeps the brands that match the query, marks the
 * ones already applied and sorts the rows by their shown text.
 */
package app.chemicalbrand

import app.filter2.FilterItem
import app.model.AppliedFilterEntity

class ChemicalBrandSearchFilter {
    suspend operator fun invoke(
        allBrands: List<String>,
        selected: List<AppliedFilterEntity>,
        query: String
    ): List<FilterItem> {
        // The match ignores case, and an empty query keeps every brand: the query "ag" keeps both
        // "Agro" and "Magna".
        val filtered = allBrands.filter { b ->
            b.contains(query, true)
        }

        val items = ArrayList<FilterItem>()

        for (brand in filtered) {
            // A brand counts as selected only when an applied filter's key equals its name
            // exactly.
            val isSelected = selected.any { it.filterKey == brand }
            RowUtils.addEntry(
                brand,
                brand,
                isSelected,
                items
            )
        }

        return items.sortedWith(
            BrandNameComparator()
        )
    }

    private class BrandNameComparator : Comparator<FilterItem> {
        override fun compare(
            o1: FilterItem,
            o2: FilterItem
        ): Int = compareValues(
            o1.displayString,
            o2.displayString
        )
    }
}
