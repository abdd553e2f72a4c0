/*
 * Turns each list emitted by the upstream flow into its size, so the collector receives one Int
 * per upstream emission, in the same order.
 */
package setuptab.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppliedDeviceModelCountFlow(
    private val upstream: Flow<*>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(AppliedDeviceModelCountCollector(collector))
    }

    class AppliedDeviceModelCountCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // An empty list emits 0, so a count of zero can be shown.
            val filters = (value as List<*>).size
            collector.emit(filters)
        }
    }
}
