/*
 * Turns a flow of org entities into a flow of their ids and skips entities with a null id. Each
 * collect call starts a fresh collection of the upstream flow.
 */
package app.filter.implementtype

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OrgIdFlowAlt(
    openManualOperationsUseCase: Flow<OrgEntity>
) : Flow<String> {
    val upstream: Flow<OrgEntity> = openManualOperationsUseCase

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            val id = it.id
            if (id != null)
                collector.emit(id)
        }
    }

}
