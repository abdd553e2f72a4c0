/*
 * Converts a flow of lists into their sizes by collecting the source through a forwarding
 * collector.
 */
package app.clientsandfarms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListSizeFlow(private val source: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ListSizeCollector(collector))
    }

    class ListSizeCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-list value throws ClassCastException.
            val list = value as List<*>
            collector.emit(list.size)
        }
    }
}
