/*
 * Wraps an upstream flow of lists as a flow of Int. collect hands upstream a collector that
 * forwards each list's size downstream, so no work happens until this flow is collected.
 */
package setup_tab.products.chemical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream list to its size.
class TypeFilterCountFlow(
    private val upstream: Flow<List<*>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(TypeFilterCountCollector(collector))
    }

    class TypeFilterCountCollector(private val downstream: FlowCollector<Int>) : FlowCollector<List<*>> {
        /**
         * The elements are never inspected: an empty list emits 0, and null entries still count
         * toward the size.
         */
        override suspend fun emit(value: List<*>) {
            downstream.emit(value.size)
        }
    }
}
