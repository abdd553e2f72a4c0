/*
 * Turns a flow of org entities into a flow of their ids. It emits one id per upstream entity, and
 * collection starts only when collected.
 */
package app.operator.name

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgIdFlow(private val upstream: Flow<OrgEntity>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { orgEntity ->
            collector.emit(orgEntity.id)
        }
    }
}
