/*
 * Keeps a filter list on the view model in step with the selected organization id.
 * updateAvailableClientFilters feeds each id into transformLatest, which cancels the previous DAO
 * LiveData collection when a newer id arrives. Each name list the DAO emits becomes sorted Filter
 * objects, consecutive repeats are dropped, and the result is written into fieldsSection.
 * Collection suspends the caller until the flows end or its coroutine is cancelled.
 */
package app.globaltags.fields

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class ClientFiltersUpdateJob(private val viewModel: GlobalTagsFieldsViewModel) {

    // Switches to the client names of the latest selected organization.
    private val clientFiltersFlatMap: suspend FlowCollector<List<String>>.(String) -> Unit = { orgId ->
        // Client names without the app-wide field filter, since this dialog edits that filter.
        val flow = (viewModel.fieldsRepository.fieldDao.fetchSummary(orgId) as LiveData<List<String>>).asFlow()
        emitAll(flow)
    }

    /**
     * Wraps a downstream collector so that each name becomes a Filter with the name as both
     * arguments, then sorts by filterComparator before passing on; ["b","a"] yields two filters in
     * comparator order.
     */
    private val clientFiltersMapper = {
        downstream: FlowCollector<List<Filter>> ->
        object : FlowCollector<List<String>> {
            override suspend fun emit(value: List<String>) {
                val list = value.map { Filter(it, it) }.sortedWith(viewModel.filterComparator)
                downstream.emit(list)
            }
        }
    }

    // Turns each list of client names into sorted filters.
    private fun Flow<List<String>>.toClientFilters(): Flow<List<Filter>> {
        val upstream = this
        return object : Flow<List<Filter>> {
            override suspend fun collect(collector: FlowCollector<List<Filter>>) {
                upstream.collect(clientFiltersMapper(collector))
            }
        }
    }

    suspend fun updateAvailableClientFilters() {
        // distinctUntilChanged compares neighbouring lists with equals, so a repeat is skipped
        // only when Filter equality matches element by element.
        val flow = viewModel.selectedOrgId().transformLatest(clientFiltersFlatMap).toClientFilters().distinctUntilChanged()
        flow.collect(ClientFiltersCollector())
    }

    private inner class ClientFiltersCollector : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) {
            // Replaces the whole list each time, so names from an earlier organization are not
            // kept.
            viewModel.fieldsSection.genericListFilter.filters = value
        }
    }
}
