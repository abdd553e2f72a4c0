/*
 * Flow that maps a stream of nullable organizations to their ids. It emits nothing for a null
 * organization or a null id, so downstream collectors only receive strings.
 */
package filter.brand

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgIdFlow(private val upstream: Flow<OrgEntity?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OrgIdCollector(collector))
    }

    private class OrgIdCollector(private val collector: FlowCollector<String>) : FlowCollector<OrgEntity?> {
        override suspend fun emit(value: OrgEntity?) {
            value?.id?.let { collector.emit(it) }
        }
    }
}
