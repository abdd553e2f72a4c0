/*
 * Turns each list the source flow emits into its element count, so an empty list yields 0.
 */
package setuptab.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppliedMachineTypeCountFlow(val source: Flow<List<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = source.collect { list ->
        collector.emit(list.size)
    }
}
