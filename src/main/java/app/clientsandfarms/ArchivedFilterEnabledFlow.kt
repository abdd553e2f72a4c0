/*
 * Maps a flow of nullable lists to a flow of booleans by wrapping the downstream collector, so
 * each upstream list emits true when it is non-empty and false when it is empty.
 */
package app.clientsandfarms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArchivedFilterEnabledFlow(private val upstream: Flow<List<*>?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { upstream.collect(ArchivedFilterEnabledFlow.notEmptyCollector(collector)) }

    companion object {
        private fun notEmptyCollector(downstream: FlowCollector<Boolean>): FlowCollector<List<*>?> {
            val flowCollector = FlowCollector<List<*>?> {
                    value ->
                val emit = downstream.emit(!value!!.isEmpty())
                return@FlowCollector emit; }
            return flowCollector
        }
    }
}
