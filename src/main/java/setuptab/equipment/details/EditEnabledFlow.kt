/*
 * Turns each permission record into a boolean, one output per input in upstream order. A null
 * record (no permission entry) gives true and any present record gives false.
 */
package setuptab.equipment.details

import app.model.UserBusinessActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditEnabledFlow(private val upstream: Flow<UserBusinessActivity?>): Flow<Boolean> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        return upstream.collect(collector = EditEnabledCollector(downstream = collector))
    }

    class EditEnabledCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<UserBusinessActivity?> {

        override suspend fun emit(value: UserBusinessActivity?) {
            downstream.emit(value == null)
        }
    }
}
