/*
 * Pairs the selected organization id with the organization filter options, turns each pair into a
 * string list and saves it as the worklist "field_op_search" filter, skipping repeats.
 */
package worklist

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the search term with the filter options whose display text matches it into a filter update.
 */
class FieldOpSearchUpdater(private val viewModel: WorkListViewModel) {

    class FieldOpSearchCollector(private val viewModel: WorkListViewModel) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            viewModel.filterRepository.updateFilters("worklist", "field_op_search", value)
        }
    }

    suspend fun update() {
        combine(viewModel.selectedOrgIdState, viewModel.orgFilters.genericListFilter.filtersLiveData.asFlow()) { orgId, organizations ->
            if (orgId.isBlank()) {
                // A blank id matches no options, so the saved list holds only that blank id.
                listOf()
            } else {
                // Matching ignores case: id "ab" and an option shown as "Abc" with filter string
                // "x1" give ["x1", "ab"] once the id is appended.
                organizations.filter { it.displayString.contains(orgId, true) }.map { it.filterString }.sorted()
            }
                .plus(orgId)
        }.distinctUntilChanged().collect(FieldOpSearchCollector(viewModel))
    }
}
