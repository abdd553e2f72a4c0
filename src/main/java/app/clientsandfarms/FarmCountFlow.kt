/*
 * Maps each list the source flow emits to its element count by wrapping the downstream collector.
 */
package app.clientsandfarms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FarmCountFlow(private val source: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(FarmCountCollector(collector))
    }

    class FarmCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-list value fails this cast with ClassCastException.
            val farms = value as List<*>
            collector.emit(farms.count())
        }
    }
}
