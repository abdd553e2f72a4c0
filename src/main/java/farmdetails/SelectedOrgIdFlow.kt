package farmdetails

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * `selectedOrgId` flow of `FarmDetailsViewModel` -- derives the selected org id
 * from a `Flow<OrgEntity>` upstream by mapping to `id`.
 */
private class SelectedOrgIdFlow(
    private val upstream: Flow<OrgEntity>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect subscribes to upstream again. Nothing is cached, and a repeated org emits
        // its id again.
        upstream.collect(SelectedOrgIdCollector(collector))
    }

    private class SelectedOrgIdCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<OrgEntity> {
        override suspend fun emit(value: OrgEntity) {
            // Runs in the collector's coroutine and suspends until downstream accepts the id.
            downstream.emit(value.id)
        }
    }
}
