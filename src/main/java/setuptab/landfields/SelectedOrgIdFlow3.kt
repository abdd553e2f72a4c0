/*
 * Flow adapter that maps each OrgEntity from upstream to its id string. Upstream is collected only
 * when this flow itself is collected.
 */
package setuptab.landfields

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 class SelectedOrgIdFlow3(
    private val upstream: Flow<OrgEntity>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { entity ->
            collector.emit(entity.id)
        }
    }
}
