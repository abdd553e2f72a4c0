/*
 * Forwards each list's element count downstream, so an empty list emits 0.
 */
package app.setup.variety

import kotlinx.coroutines.flow.FlowCollector

class CropFilterCountEmitter(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        downstream.emit(value.size)
    }
}
