package setuptab.landfields

import kotlinx.coroutines.flow.FlowCollector
import java.util.Collections.singletonList

/**
 * A job that will listen for search text changes and save them through the filter repository
 */
internal class SearchFilterUpdatesJob(private val viewModel: SetupTabLandFieldsViewModel) {

    /**
     * Runs the job
     */
    suspend operator fun invoke() {
        // Suspends as long as searchText keeps emitting; each value is saved in order.
        viewModel.searchText.collect(SearchFilterCollector(viewModel))
    }

    /**
     * Handles collecting and saving search changes
     */
    private class SearchFilterCollector(
        private val viewModel: SetupTabLandFieldsViewModel
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Saves the latest text, even when empty, as a one-item list under "search" for
            // "setupTabLandFields".
            viewModel.filterRepository.updateFilters(
                "setupTabLandFields",
                "search",
                singletonList(value)
            )
        }
    }
}
