package setuptab.landfields

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the id of every organization the source emits.
internal class SelectedOrgIdFlow(private val source: Flow<OrgEntity>) : Flow<String> {

    /**
     * Each collect re-collects the source; repeated ids are passed on unchanged.
     */
    override suspend fun collect(collector: FlowCollector<String>) = source.collect { orgEntity ->
        collector.emit(orgEntity.id)
    }
}
