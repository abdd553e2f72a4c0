/*
 * Turns a flow of organization entities into a flow of their ids. Collecting it collects the
 * upstream, and the nested collector forwards each entity's id, one per upstream emission and in
 * the same order.
 */
package app.lornetro

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgIdFlow(private val upstream: Flow<OrgEntity>) : Flow<String> {

    override suspend fun collect(flowCollector: FlowCollector<String>) {
        upstream.collect(SelectedOrgIdCollector(flowCollector))
    }

    class SelectedOrgIdCollector(private val collector: FlowCollector<String>) : FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            collector.emit(value.id)
        }
    }
}
