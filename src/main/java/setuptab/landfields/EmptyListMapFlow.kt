/*
 * Collector adapter that forwards, for each list, whether it is non-empty: [] becomes false and
 * [x] becomes true.
 */
package setuptab.landfields

import kotlinx.coroutines.flow.FlowCollector

class EmptyListMapFlow<T>(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        delegate.emit(value.isNotEmpty())
    }
}
