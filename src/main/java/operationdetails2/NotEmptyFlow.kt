/*
 * Maps every upstream list to whether it has any elements and emits true or false once per list;
 * an empty list emits false rather than being dropped.
 */
package operationdetails2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotEmptyFlow(private val flow: Flow<List<Any>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NotEmptyCollector(collector))
    }

    class NotEmptyCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<List<Any>> {
        override suspend fun emit(value: List<Any>) {
            collector.emit(value.isNotEmpty())
        }
    }
}
