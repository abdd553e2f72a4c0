package machinelist

import app.filter5.FilterDisplayComparator
import com.wellatec.myoperations.data.pojo.TagWithMachines
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] of [Filter]s. This flow operates on the given [Flow], which holds a list of
 * [TagWithMachines] for each set of tags.
 *
 * The collector for this flow collects the filters and returns them sorted.
 */
private class TagFilterFlow(
        private val source: Flow<List<TagWithMachines>>,
        private val viewModel: MachineListViewModel
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        // Each collect starts its own collection of source, so nothing is shared between
        // collectors.
        source.collect(TagFilterCollector(collector, viewModel))
    }

    class TagFilterCollector(
            private val collector: FlowCollector<List<Filter>>,
            private val viewModel: MachineListViewModel
    ) : FlowCollector<List<TagWithMachines>> {
        /**
         * Distinct works on tag names, so tags A, A and B with machines give two filters.
         */
        override suspend fun emit(value: List<TagWithMachines>) {
            // Drop tags without machines, then map the distinct tag names to sorted filters
            val filters = value
                    .filter { it.machines.isNotEmpty() }
                    .asSequence()
                    .map(TagNameMapper)
                    .distinct()
                    .map(FavoritesFilterMapper(viewModel))
                    .sortedWith(FilterDisplayComparator())
                    .toList()
            // Emits even an empty list, so collectors see when every tag has lost its machines.
            collector.emit(filters)
        }
    }
}
