package app.setup.variety

import com.wellatec.myoperations.data.local.entity.OrgEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect re-collects upstream and maps every org to its id.
 */
class SelectedOrgIdFlow(
    private val upstream: Flow<OrgEntity>,
) : Flow<String> {
    // The id flow ends when the upstream flow does.
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SelectedOrgIdEmitter(collector))
    }
}
