/*
 * Turns each list the upstream flow emits into a Boolean, collecting upstream anew for every
 * collector.
 */
package app.lornetro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchivedFilterEnabledFlow(private val upstream: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                // An empty list gives false, and a list with any element gives true.
                collector.emit(value.isNotEmpty())
            }
        })
    }
}
