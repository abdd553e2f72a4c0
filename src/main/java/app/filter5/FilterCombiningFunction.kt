/*
 * Narrows both the full filter list and the selected filters to the configured crop season, when
 * one is set, and then to display strings containing the search query case-insensitively. It
 * returns the two lists as a pair.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter

class FilterCombiningFunction(private val cropSeason: String?) {

    operator fun invoke(
        allFilters: List<Filter>,
        selectedFilters: Set<Filter>,
        searchQuery: String,
    ): Pair<List<Filter>, List<Filter>> {
        // A null cropSeason keeps every filter.
        val filterSet: List<Filter> =
            allFilters.filter { f -> cropSeason?.let { f.cropSeason == it } ?: true }

        val filtersToDisplay = filterSet.filter { f ->
            f.displayString.contains(searchQuery, true)
        }

        val activeFiltersToDisplay = selectedFilters.filter { f ->
            cropSeason?.let { f.cropSeason == it } ?: true
        }.filter { f -> f.displayString.contains(searchQuery, true) }

        return filtersToDisplay to activeFiltersToDisplay
    }
}
