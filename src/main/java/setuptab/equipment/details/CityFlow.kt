/*
 * Emits the city of each upstream organization's first address, which may be null; an organization
 * with no addresses makes first() throw.
 */
package setuptab.equipment.details

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CityFlow(private val upstream: Flow<OrgEntity>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { orgEntity ->
            collector.emit(orgEntity.addresses.first().city)
        }
    }
}
