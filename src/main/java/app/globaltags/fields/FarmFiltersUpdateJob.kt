/*
 * Mirrors the client job, but reads names via fetchHistory and writes into selectedSection instead
 * of fieldsSection. updateAvailableFarmFilters takes each selected organization id and uses
 * transformLatest to restart the DAO LiveData collection on every new id, abandoning the old one.
 * Every emitted name list is mapped to Filters, sorted with the view model's comparator,
 * deduplicated against the previous list and assigned. The call keeps suspending while it
 * collects, so its coroutine scope decides how long updates continue.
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

class FarmFiltersUpdateJob(private val viewModel: GlobalTagsFieldsViewModel) {

    // Switches to the farm names of the latest selected organization.
    private val farmFlatMap: suspend FlowCollector<List<String>>.(String) -> Unit = { value ->
        val dao = viewModel.fieldsRepository.fieldDao
        // Farm names without the app-wide field filter, since this dialog edits that filter.
        val farms = dao.fetchHistory(value) as LiveData<List<String>>
        val list = farms.asFlow()
        emitAll(list)
    }

    /**
     * Each call returns a fresh adapter bound to one downstream collector, so separate collections
     * never share state.
     */
    private fun farmFiltersMapper(collector: FlowCollector<List<Filter>>): FlowCollector<List<String>> {
        return object : FlowCollector<List<String>> {
            override suspend fun emit(value: List<String>) {
                val list = value.map { Filter(it, it) }.sortedWith(viewModel.filterComparator)
                collector.emit(list)
            }
        }
    }

    // Turns each list of farm names into sorted filters.
    private fun Flow<List<String>>.toFarmFilters(): Flow<List<Filter>> {
        val upstream = this
        return object : Flow<List<Filter>> {
            override suspend fun collect(collector: FlowCollector<List<Filter>>) {
                upstream.collect(farmFiltersMapper(collector))
            }
        }
    }

    suspend fun updateAvailableFarmFilters() {
        // Order matters: sorting happens before distinctUntilChanged, so the same names arriving
        // in a different order still compare equal.
        val flow = viewModel.selectedOrgId().transformLatest(farmFlatMap).toFarmFilters().distinctUntilChanged()
        flow.collect(FarmFiltersCollector())
    }

    private inner class FarmFiltersCollector : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) {
            // Runs once per distinct sorted list, overwriting any filters set before.
            viewModel.selectedSection.genericListFilter.filters = value
        }
    }
}
