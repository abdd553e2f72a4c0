/*
 * Collects the view model's search query flow and writes each emitted string to the filter
 * repository as a filter. run suspends for as long as that flow keeps emitting.
 */
package setup_tab.products.chemical

import kotlinx.coroutines.flow.FlowCollector

class SearchFilterUpdatesJob(
    private val viewModel: ChemicalsViewModel
) {
    suspend fun run() {
        viewModel.searchQueryState.collect(SearchFilterCollector(viewModel))
    }

    class SearchFilterCollector(
        private val viewModel: ChemicalsViewModel
    ) : FlowCollector<String> {
        /**
         * Each query is sent as a one-element list under group setupTabProductsChemicals and key
         * search.
         */
        override suspend fun emit(value: String) {
            viewModel.filterRepository.updateFilters(
                "setupTabProductsChemicals",
                "search",
                listOf(value)
            )
        }
    }
}
