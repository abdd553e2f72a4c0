/*
 * Turns a flow of possibly null org entities into a flow of their ids by wrapping the downstream
 * collector around each upstream value.
 */
package evsania.filter

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgIdFlow(private val upstream: Flow<OrgEntity?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }

    private class OrgIdCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<OrgEntity?> {
        override suspend fun emit(value: OrgEntity?) {
            // A null entity or a null id emits nothing downstream.
            value?.id?.let { downstream.emit(it) }
        }
    }
}
