/*
 * Maps each upstream list of applied filters to true when it holds any entry and false when empty.
 */
package setup_tab.products.chemical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchivedFilterEnabledFlow(private val upstream: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { appliedFilters ->
            collector.emit(appliedFilters.isNotEmpty())
        }
    }
}
