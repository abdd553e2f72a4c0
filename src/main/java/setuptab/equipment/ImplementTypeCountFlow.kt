/*
 * Maps every list from the source flow to its element count, collecting the source anew for each
 * collector.
 */
package setuptab.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImplementTypeCountFlow(
    private val source: Flow<List<String>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(object : FlowCollector<List<String>> {
            // An empty list is forwarded as 0.
            override suspend fun emit(value: List<String>) = collector.emit(value.size)
        })
}
