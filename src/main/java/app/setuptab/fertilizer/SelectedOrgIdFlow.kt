/*
 * Turns a flow of OrgEntity values into a flow of their id strings, emitting one id per entity in
 * the same order.
 */
package app.setuptab.fertilizer

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgIdFlow(
    private val upstream: Flow<OrgEntity>
): Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) = upstream.collect { orgEntity ->
        collector.emit(orgEntity.id)
    }
}
