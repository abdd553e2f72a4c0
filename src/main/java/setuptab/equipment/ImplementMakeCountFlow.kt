/*
 * Turns each list the source flow emits into its size, and re-collects the source for each new
 * collector.
 */
package setuptab.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImplementMakeCountFlow(
    private val source: Flow<List<String>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(object : FlowCollector<List<String>> {
            // An empty list emits 0.
            override suspend fun emit(value: List<String>) = collector.emit(value.size)
        })
}
