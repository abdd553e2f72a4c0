package fertilizerbrandfilter

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a Flow<OrgEntity> to a Flow<String> which represents the id of an OrgEntity.
 */
class BrandNameFlow(val source: Flow<OrgEntity?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(BrandNameCollector(collector))
    }

    class BrandNameCollector(val collector: FlowCollector<String>) : FlowCollector<OrgEntity?> {
        override suspend fun emit(value: OrgEntity?) {
            val id = value?.id
            if (id != null) collector.emit(id)
        }
    }

}
