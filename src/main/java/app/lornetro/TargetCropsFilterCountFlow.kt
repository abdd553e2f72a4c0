package app.lornetro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collector starts its own upstream collection and receives one count per upstream list, with
 * 0 for an empty one.
 */
class TargetCropsFilterCountFlow(private val upstream: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(object : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                collector.emit(value.size)
            }
        })
    }
}
