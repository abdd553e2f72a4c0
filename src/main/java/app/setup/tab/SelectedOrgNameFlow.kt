/*
 * Maps each org entity the source emits to its name, passing repeated names through unchanged.
 */
package app.setup.tab

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOrgNameFlow(
    private val source: Flow<OrgEntity>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect { collector.emit(it.name) }
}
