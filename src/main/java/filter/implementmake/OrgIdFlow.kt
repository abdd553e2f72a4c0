/*
 * Adapts a flow of organizations into a flow of their ids by wrapping the downstream collector, so
 * nothing is read until collect is called.
 */
package filter.implementmake

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as x0_2

// Emits the id of each upstream organization, skipping organizations without one.
class OrgIdFlow(private val upstream: x0_2<OrgEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdFlowCollector(collector))
    }

    private class OrgIdFlowCollector<T>(private val collector: FlowCollector<String>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Values only arrive from the OrgEntity upstream, so the cast from T succeeds.
            val orgId = (value as OrgEntity).id
            // A null id emits nothing, so downstream can receive fewer values than upstream sent.
            orgId?.let { collector.emit(it) }
        }


    }
}
