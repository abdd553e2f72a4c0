package setuptab.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A transformed [Flow] that emits the number of applied machine make filters,
 * i.e. the size of each list emitted by the source [Flow].
 *
 * @param source A [Flow] of lists of applied machine make filters.
 */
class MachineMakeCountFlow(
    private val source: Flow<List<String>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(object : FlowCollector<List<String>> {
            // Each count goes downstream before this emit returns, so a slow collector also slows
            // the source.
            override suspend fun emit(value: List<String>) = collector.emit(value.size)
        })
}
