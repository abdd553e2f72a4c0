/*
 * Merges several Boolean flows into one that emits, on any change, an array of their latest values
 * in input order, once each has emitted.
 */
package mapsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedBooleanFlow(private val flows: Array<Flow<Boolean>>) : Flow<Array<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Array<Boolean>>) {
        combine(*flows) { flowValues ->
            flowValues
        }.collect { combinedValues ->
            collector.emit(combinedValues)
        }
    }
}
