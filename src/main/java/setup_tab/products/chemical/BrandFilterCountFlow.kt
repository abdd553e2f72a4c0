/*
 * Maps each upstream list of applied filters to its size, so an empty list emits 0.
 */
package setup_tab.products.chemical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrandFilterCountFlow(private val upstream: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { appliedFilters ->
            collector.emit(appliedFilters.size)
        }
    }
}
