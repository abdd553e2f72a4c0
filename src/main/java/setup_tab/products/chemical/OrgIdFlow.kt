/*
 * Turns a flow of organizations into a flow of their ids. Each collect starts a fresh collection
 * of upstream and re-emits each id in order.
 */
package setup_tab.products.chemical

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the id of each organization emitted by [upstream]. */
class OrgIdFlow(private val upstream: Flow<OrgEntity?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<OrgEntity?> {
            override suspend fun emit(value: OrgEntity?) {
                // A null value fails this cast, so upstream must drop nulls first, as
                // ChemicalDetailViewModel does with filterNotNull.
                collector.emit((value as OrgEntity).id)
            }
        })
    }
}
