/*
 * Maps a flow of org entities to a flow of their ids without library operators. Each collect
 * subscribes to the upstream afresh through a wrapping collector. Null entities produce nothing.
 */
package app.filter.targetcrops

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun MappedIdFlow(upstream: Flow<OrgEntity?>): Flow<String> = object : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappedIdCollector(collector))
    }
}

private class MappedIdCollector(private val collector: FlowCollector<String>) : FlowCollector<OrgEntity?> {
    override suspend fun emit(value: OrgEntity?) {
        value?.id?.let {
            collector.emit(it)
        }
    }
}
