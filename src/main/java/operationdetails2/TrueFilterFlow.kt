/*
 * Turns each nullable Boolean into a plain Boolean, emitting false for both null and false; every
 * value is passed on.
 */
package operationdetails2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(
    private val source: Flow<Boolean?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TrueFilterCollector(collector))
    }

    private class TrueFilterCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            collector.emit(value == true)
        }
    }
}
