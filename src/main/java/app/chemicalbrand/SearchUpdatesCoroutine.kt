/*
 * Keeps the search filter in step with typed text: invoking this collects the view model's search
 * query flow, and each emitted string replaces the filter stored under the search chip id in the
 * current scope.
 */
package app.chemicalbrand

import kotlinx.coroutines.flow.FlowCollector

class SearchUpdatesCoroutine(
    private val viewModel: ChemicalBrandFilterViewModel
) {
    /**
     * collect returns only when the flow completes, so the calling coroutine stays suspended here
     * until then.
     */
    suspend operator fun invoke() {
        viewModel.searchQuery.collect(
            SearchUpdatesCollector(viewModel)
        )
    }

    private class SearchUpdatesCollector(
        private val viewModel: ChemicalBrandFilterViewModel
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val scope = viewModel.filterScope
            val id = viewModel.searchChipId

            viewModel.filterRepository.updateFilters(
                scope,
                id,
                listOf(value)
            )
        }
    }
}
