/*
 * Mirrors the view model's search query into the filter repository: invoke suspends while
 * collecting searchQuery, and each emitted string is written as the search filter.
 */
package app.clientsandfarms

import app.lazylist.LayoutUtils
import kotlinx.coroutines.flow.FlowCollector

class SearchFilterUpdateCollector(private val viewModel: ClientsAndFarmsViewModel) {
    suspend operator fun invoke() {
        viewModel.searchQuery.collect(SearchFilterEmitter(viewModel))
    }

    class SearchFilterEmitter(private val viewModel: ClientsAndFarmsViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The query is wrapped by LayoutUtils.singletonList2 before it is stored.
            viewModel.filterRepository.updateFilters(
                "setupTabLandDorroTro",
                "search",
                LayoutUtils.singletonList2(value)
            )
        }
    }
}
