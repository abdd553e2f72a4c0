/*
 * Stores each emitted search string as the only value of the search filter for the fertilizer
 * setup list.
 */
package app.setuptab.fertilizer

import kotlinx.coroutines.flow.FlowCollector

class SearchFilterCollector(private val viewModel: SetupTabProductsFertilizerViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.filterRepository.updateFilters("setupTabProductsFertilizers", "search", listOf(value))
    }
}
