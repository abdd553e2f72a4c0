/*
 * Re-emits the element count of every list the upstream flow emits, so an empty list yields 0 and
 * nothing is cached between collections.
 */
package app.lornetro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsFilterCountFlow(private val upstream: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(object : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                collector.emit(value.size)
            }
        })
    }
}
