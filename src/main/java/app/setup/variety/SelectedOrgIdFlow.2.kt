package app.setup.variety

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgIdFlow(private val source: Flow<OrgEntity>) : Flow<String> {
    /**
     * Each collect starts a fresh collection of the source flow; the id flow ends when it does.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MappingCollector(collector))
    }

    // Maps each selected organization to its id.
    class MappingCollector(private val collector: FlowCollector<String>) : FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            collector.emit(value.id)
        }
    }
}
