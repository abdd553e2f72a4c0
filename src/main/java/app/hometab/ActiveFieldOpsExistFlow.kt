/*
 * Maps a stream of counts to a stream of flags, emitting true for each count above zero; the
 * nested collector forwards each result to the downstream collector.
 */
package app.hometab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveFieldOpsExistFlow(val source: Flow<Int>) : Flow<Boolean> {

    class activeFieldOpsExistCollector(val collector: FlowCollector<Boolean>) :
        FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            collector.emit(value > 0)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(activeFieldOpsExistCollector(collector))
    }
}
