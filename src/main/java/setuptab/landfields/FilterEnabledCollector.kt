/*
 * Sends true downstream for each non-empty list it receives, and false for each empty one.
 */
package setuptab.landfields

import kotlinx.coroutines.flow.FlowCollector

internal class FilterEnabledCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        collector.emit(!value.isEmpty())
    }
}
