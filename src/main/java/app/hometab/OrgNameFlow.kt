/*
 * Maps a flow of optional org entities to a flow of their names. Collecting it collects the
 * upstream through OrgNameCollector, which forwards only non-null names downstream.
 */
package app.hometab

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgNameFlow(
        private val upstream: kotlinx.coroutines.flow.Flow<OrgEntity?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgNameCollector(collector))
    }

    class OrgNameCollector(
            private val collector: FlowCollector<String>
    ) : FlowCollector<OrgEntity?> {
        override suspend fun emit(value: OrgEntity?) {
            val name = value?.name
            // A null entity or a null name emits nothing, so downstream sees no blank value.
            if (name != null) {
                collector.emit(name)
            }
        }
    }
}
