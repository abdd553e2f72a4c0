package filtering.varietycrop

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the id of each organisation that is present and has one.
 */
internal class CropFilterFlow(private val source: Flow<OrgEntity?>) : Flow<String> {
    /**
     * Null orgs and orgs without an id are skipped. Nothing is emitted until an org with an id
     * arrives.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            val id = it?.id
            if (id != null) {
                collector.emit(id)
            }
        }
    }
}
