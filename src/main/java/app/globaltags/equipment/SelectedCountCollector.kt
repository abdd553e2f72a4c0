/*
 * Collector that forwards only the size of each emitted set, so an empty set yields 0.
 */
package app.globaltags.equipment

import kotlinx.coroutines.flow.FlowCollector

class SelectedCountCollector(val downstream: FlowCollector<Int>) : FlowCollector<Set<*>> {
    override suspend fun emit(value: Set<*>) {
        downstream.emit(value.size)
    }
}
