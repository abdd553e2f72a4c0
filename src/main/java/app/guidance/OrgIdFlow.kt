/*
 * Turns a flow of optional organisations into their ids, dropping emissions where the organisation
 * or its id is null.
 */
package app.guidance

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgIdFlow(private val orgFlow: Flow<OrgEntity?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        orgFlow.collect { org ->
            org?.id?.let { collector.emit(it) }
        }
    }
}
