/*
 * Re-emits the size of each list from the source flow, collecting it through a wrapper that
 * forwards sizes downstream.
 */
package app.clientsandfarms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldCountFlow(private val source: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(FieldCountCollector(collector))
    }

    class FieldCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-list value throws ClassCastException here.
            val list = value as List<*>
            collector.emit(list.size)
        }
    }
}
