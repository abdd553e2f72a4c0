/*
 * Forwards only the id of each emitted OrgEntity, dropping the rest of the entity.
 */
package app.setup.variety

import com.wellatec.myoperations.data.local.entity.OrgEntity

import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgIdEmitter(
    private val downstream: FlowCollector<String>,
) : FlowCollector<OrgEntity> {
    override suspend fun emit(value: OrgEntity) {
        downstream.emit(value.id)
    }
}
