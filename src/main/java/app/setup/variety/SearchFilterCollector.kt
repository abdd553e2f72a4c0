/*
 * Feeds the view model's search query flow into the filter repository, so each emitted text
 * becomes the varieties list's search filter.
 */
package app.setup.variety

import app.lazylist.LayoutUtils
import kotlinx.coroutines.flow.FlowCollector

class SearchFilterCollector(private val viewModel: SetupTabProductsVarietiesViewModel) {
    suspend fun collectSearchFilters() {
        // collect suspends for as long as searchQuery keeps emitting, so the calling coroutine
        // stays busy here until the flow ends or is cancelled.
        viewModel.searchQuery.collect(Emitter(viewModel))
    }

    // Stores every emitted search text as the "search" filter of the varieties list.
    class Emitter(private val viewModel: SetupTabProductsVarietiesViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.filterRepository.updateFilters(
                "setupTabProductsVarieties",
                "search",
                LayoutUtils.singletonList2(value)
            )
        }
    }
}
