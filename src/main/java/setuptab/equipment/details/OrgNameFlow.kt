/*
 * Emits each upstream organization's name in order, and each collect starts a new collection of
 * the upstream flow.
 */
package setuptab.equipment.details

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgNameFlow(private val upstream: Flow<OrgEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { orgEntity -> collector.emit(orgEntity.name) }
    }
}
