/*
 * Maps each OrgEntity from orgFlow to its id by wrapping the downstream collector. Each collect
 * starts a fresh collection of orgFlow and emits one id per entity, in the same order.
 */
package app.globaltags.equipment

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgIdFlow(
    private val orgFlow: Flow<OrgEntity>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        orgFlow.collect(SelectedOrgIdCollector(collector))
    }

    class SelectedOrgIdCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<OrgEntity> {
        
        override suspend fun emit(value: OrgEntity) {
            downstream.emit(value.id)
        }
    }
}
