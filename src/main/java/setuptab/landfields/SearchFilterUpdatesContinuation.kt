/*
 * Writes each collected search query to the repository as the single "search" filter value under a
 * fixed key. invoke suspends for as long as searchQuery keeps emitting.
 */
package setuptab.landfields

class SearchFilterUpdatesContinuation(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        viewModel.searchQuery.collect { query ->
            viewModel.filterRepository.updateFilters("setupTabLandFieldDetailsBoundary", "search", listOf(query))
        }
    }
}
