package worklist

import androidx.lifecycle.asFlow
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Defines a flow that publishes the list of client names of the selected organization.
 * This flow converts the name list from a list of strings to a list of filters.
 */
class ClientFilterUpdater(private val viewModel: WorkListViewModel) {
    /**
     * [Collector][FlowCollector] of the client filter list that forwards the results to the
     * view model.
     */
    class ClientFilterListCollector(private val viewModel: WorkListViewModel) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) {
            // Replaces the whole client list each time, including with an empty list.
            viewModel.clientFilters.genericListFilter.filters = value
        }
    }

    /**
     * [Flow] that converts a string [List] to a sorted [Filter] [List].
     */
    class ClientFilterFlow(private val upstream: Flow<List<String>>, private val viewModel: WorkListViewModel) : Flow<List<Filter>> {
        /**
         * [FlowCollector] that maps a string collection to a sorted filter collection and forwards
         * the mapped result to the given collector.
         */
        class ClientFilterMapper(private val downstream: FlowCollector<List<Filter>>, private val viewModel: WorkListViewModel) : FlowCollector<List<String>> {
            override suspend fun emit(value: List<String>) {
                // Each name is used as both filter values. The order comes from the selectionState
                // comparator.
                downstream.emit(value.map { Filter(it, it) }.sortedWith(viewModel.displayComparator))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<Filter>>) {
            // Maps each upstream emission and finishes only when the upstream completes.
            upstream.collect(ClientFilterMapper(collector, viewModel))
        }
    }

    /**
     * Collects client names from the DAO as a list of filters and updates the view model.
     */
    suspend fun update() {
        // flatMapLatest cancels the previous organization's DAO observation whenever the selected
        // id changes, so stale client lists are not emitted. distinctUntilChanged then skips lists
        // equal to the last one.
        viewModel.selectedOrgId().flatMapLatest { it ->
            (viewModel.fieldsRepository.fieldDao.fetchDetails(it) as androidx.lifecycle.LiveData<List<String>>).asFlow()
        }.let { ClientFilterFlow(it, viewModel).distinctUntilChanged().collect(ClientFilterListCollector(viewModel)) }
    }
}
