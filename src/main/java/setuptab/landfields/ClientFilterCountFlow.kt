/*
 * Turns each list that the upstream flow emits into its size, giving one Int per list in the same
 * order.
 */
package setuptab.landfields

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientFilterCountFlow(private val upstream: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ClientFilterCountCollector(collector))
    }

    class ClientFilterCountCollector(private val downstream: FlowCollector<Int>) :
        FlowCollector<List<*>> {
        /**
         * An empty list emits 0, and nothing is filtered or deduplicated.
         */
        override suspend fun emit(value: List<*>) {
            downstream.emit(value.size)
        }
    }
}
