/*
 * Emits the id of each upstream organization and skips organizations whose id is null, so
 * collectors see only non-null ids.
 */
package app.binding

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgIdsFlowAlt(private val upstream: Flow<OrgEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect { org ->
        org.id?.let { collector.emit(it) }
    }
}
