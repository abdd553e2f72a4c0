/*
 * Maps each emitted list to whether it contains any element and forwards that Boolean downstream.
 */
package app.setup.variety

import kotlinx.coroutines.flow.FlowCollector

class ArchivedFilterEnabledEmitter(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        downstream.emit(value.isNotEmpty())
    }
}
