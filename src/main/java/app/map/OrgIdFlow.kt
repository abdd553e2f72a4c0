/*
 * Maps each organization entity to its id and forwards the ids that are not null downstream.
 */
package app.map

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as x0_2

internal class OrgIdFlow(
    private val sourceFlow: x0_2<OrgEntity>
) : Flow<String> {

    private class OrgIdCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<OrgEntity> {

        /**
         * Entities without an id are skipped, so downstream can receive fewer values than upstream
         * emits.
         */
        override suspend fun emit(value: OrgEntity) {
            (value.id)?.let { orgId ->
                downstream.emit(orgId)
            }
        }

    }

    override suspend fun collect(collector: FlowCollector<String>) {
        val idCollector = OrgIdCollector(collector)

        sourceFlow.collect(idCollector)
    }

}
