/*
 * Adapts a flow of organizations into a flow of their ids. The source is collected only when this
 * flow is collected, and in the same coroutine.
 */
package app.filter.machinetype

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the id of each organization, skipping those without one.
class OrgIdFlow(val source: Flow<OrgEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(OrgIdCollector(collector))
    }

    private class OrgIdCollector(val collector: FlowCollector<String>) : FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            // Duplicate ids pass through unchanged.
            value.id?.let { collector.emit(it) }
        }
    }
}
