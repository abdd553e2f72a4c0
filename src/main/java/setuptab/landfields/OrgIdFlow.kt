/*
 * Wraps a flow of organisation entities and emits only each entity's id. Each collect call
 * collects upstream through a private collector that forwards every id downstream.
 */
package setuptab.landfields

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrgIdFlow(
    private val upstream: Flow<OrgEntity>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }

    private class OrgIdCollector(
        private val upstream: FlowCollector<String>
    ) : FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            upstream.emit(value.id)
        }
    }
}
