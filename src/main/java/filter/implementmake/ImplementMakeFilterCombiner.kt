/*
 * Builds the sorted, search-filtered list of make items offered for selection. Each key, with null
 * replaced by "OTHER", gets its label from ResourceLookup.findString and goes to RowUtils.addEntry
 * with a flag telling whether any selected filter already has that key. The items are then ordered
 * by label and kept only when the search text is blank or appears in the label, ignoring case.
 */
package filter.implementmake

import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.resources.ResourceLookup

class ImplementMakeFilterCombiner(private val owner: ImplementMakeFilterViewModel) {

    operator fun invoke(
        makeKeys: List<String?>,
        selectedFilters: List<AppliedFilterEntity>,
        searchText: String
    ): List<FilterItem> {
        // Makes without a key are listed under "OTHER".
        val makeItems = ArrayList<FilterItem>(makeKeys.size)
        for (make in makeKeys) {
            RowUtils.addEntry(
                ResourceLookup.findString(
                    owner.application,
                    make ?: "OTHER"
                ),
                make ?: "OTHER",
                selectedFilters.any { filter -> filter.filterKey == (make ?: "OTHER") },
                makeItems
            )
        }
        val filteredList =
            makeItems.sortedWith(MakeLabelComparator())
                .filter {
                    // Blank text such as "  " counts as no search, so every item is kept.
                    searchText.isBlank() ||
                            it.displayString.contains(
                                searchText,
                                true
                            )
                }
        return filteredList
    }

    /**
     * Orders by display label alone, so two makes with equal labels keep no guaranteed relative
     * order beyond the sort's stability.
     */
    private class MakeLabelComparator : Comparator<FilterItem> {
        override fun compare(a: FilterItem, b: FilterItem): Int =
            compareValues(
                a.displayString,
                b.displayString
            )
    }
}
