/*
 * Converts each emitted set of stored work type names into a list of WorkType values by wrapping
 * the downstream collector in a private collector that maps each emission.
 */
package mapsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import machine.status.WorkType

internal class WorkTypeSetFlow(private val upstream: Flow<Set<String>>) : Flow<List<WorkType>> {

    override suspend fun collect(collector: FlowCollector<List<WorkType>>) {
        upstream.collect(WorkTypeSetCollector(collector))
    }

    private class WorkTypeSetCollector(private val downstream: FlowCollector<List<WorkType>>) :
        FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // valueOf throws on an unknown name, which ends collection; list order follows the
            // set's iteration order.
            downstream.emit(value.map { WorkType.valueOf(it) })
        }
    }
}
