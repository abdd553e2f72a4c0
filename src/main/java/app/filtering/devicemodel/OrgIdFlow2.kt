/*
 * Maps a flow of OrgEntity values to their ids and collects the upstream only when this flow is
 * itself collected.
 */
package app.filtering.devicemodel

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrgIdFlow2(
    private val upstream: Flow<OrgEntity>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }

    private class OrgIdCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            // An entity with a null id is dropped rather than emitted, so downstream can see fewer
            // values than upstream.
            value.id?.let { collector.emit(it) }
        }
    }
}
