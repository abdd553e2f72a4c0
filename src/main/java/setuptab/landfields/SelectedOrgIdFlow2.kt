/*
 * Maps a flow of OrgEntity values to their ids. Each collector gets its own upstream collection.
 */
package setuptab.landfields

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgIdFlow2(private val upstream: Flow<OrgEntity>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdMappingCollector(collector))
    }

    private class OrgIdMappingCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<OrgEntity> {
        /**
         * Forwards only the id, so repeated entities with the same id emit repeated strings.
         */
        override suspend fun emit(value: OrgEntity) {
            collector.emit(value.id)
        }
    }
}
