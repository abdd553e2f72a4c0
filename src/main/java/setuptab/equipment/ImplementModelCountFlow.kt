/*
 * Emits the size of each list from the source flow, in the same order, and re-collects the source
 * per collector.
 */
package setuptab.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImplementModelCountFlow(
    private val source: Flow<List<String>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(object : FlowCollector<List<String>> {
            // Empty lists still emit, as 0.
            override suspend fun emit(value: List<String>) = collector.emit(value.size)
        })
}
