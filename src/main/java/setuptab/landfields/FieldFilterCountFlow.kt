/*
 * Turns a flow of lists into a flow of their sizes. Each collect call collects upstream anew and
 * forwards one count per list.
 */
package setuptab.landfields

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldFilterCountFlow(private val upstream: Flow<List<Any?>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(FieldFilterCountCollector(collector))
    }

    private class FieldFilterCountCollector(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<List<Any?>> {
        /**
         * For example, a three-element list emits 3, and an empty list emits 0.
         */
        override suspend fun emit(value: List<Any?>) {
            collector.emit(value.size)
        }
    }
}
