/*
 * Adapts a flow of optional org entities into a flow of their ids, collecting upstream through
 * OrgIdCollector.
 */
package fieldlist

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgIdFlow(
    private val upstream: Flow<OrgEntity?>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }

    class OrgIdCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<OrgEntity?> {

        override suspend fun emit(value: OrgEntity?) {
            // A null entity or null id is skipped without emitting, so downstream only receives
            // ids.
            value?.id?.let { downstream.emit(it) }
        }
    }
}
