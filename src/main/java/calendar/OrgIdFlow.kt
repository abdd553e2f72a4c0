package calendar

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of org entities to their ids, forwarding each emission in order. Nothing is
 * collected upstream until this flow itself is collected.
 */
class OrgIdFlow(private val upstream: Flow<OrgEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }


    class OrgIdCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            downstream.emit(value.id)
        }

    }
}
