/*
 * Mirrors the chip search text into the filter repository, collecting the view model's state flow
 * until the collecting coroutine is cancelled.
 */
package evsania.filter

import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes every value of the chip search query to the filter repository.
 */
class SearchFilterUpdatesAction(private val viewModel: EvsaNiaFilterViewModel) {

    suspend fun execute() {
        viewModel.searchQuery.collect(SearchFilterCollector(viewModel))
    }

    private class SearchFilterCollector(private val viewModel: EvsaNiaFilterViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Stores each value as a one-element list under chipSearchKey within filterScope.
            viewModel.filterRepository.updateFilters(
                viewModel.filterScope,
                viewModel.chipSearchKey,
                listOf(value)
            )
        }
    }
}
