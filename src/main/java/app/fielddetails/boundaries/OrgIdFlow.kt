/*
 * Adapts a StateFlow of organizations into a flow of their ids, emitting an id each time the
 * source emits an organization.
 */
package app.fielddetails.boundaries

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OrgIdFlow(
    private val source: StateFlow<OrgEntity>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        
        source.collect { org ->
            val stringData = org.id
            collector.emit(stringData)
        }
    }
}
