package worklist

import androidx.lifecycle.asFlow
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Converts the contents of the work list field filter live data to a saved filter update.
 */
class SelectedFieldFilterUpdater(private val viewModel: WorkListViewModel) {
    class FieldFilterCollector(private val viewModel: WorkListViewModel) : FlowCollector<Set<Filter>> {
        override suspend fun emit(value: Set<Filter>) {
            // Filter strings are saved in the set's iteration order. An empty set is still saved,
            // as an empty list.
            viewModel.filterRepository.updateFilters("worklist", "field_name", value.map { it.filterString }
            )
        }
    }

    suspend fun update() {
        // distinctUntilChanged skips repeated equal sets, so a save happens only on change.
        // Collection suspends until the calling coroutine is cancelled.
        viewModel.workTypeFilters.genericListFilter.selectedFiltersLiveData.asFlow().distinctUntilChanged().collect(FieldFilterCollector(viewModel))
    }
}
