package fieldfilter

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the id of every organization that is not null and has an id. */
class OrgIdFlow(
    private val upstream: Flow<OrgEntity?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }

    private class OrgIdCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<OrgEntity?> {

        override suspend fun emit(value: OrgEntity?) {
            // Null organizations and organizations without an id are dropped, so downstream only
            // receives non-null ids.
            val orgId: String? = value?.id

            when {
                orgId != null -> collector.emit(orgId)
            }
        }
    }
}
