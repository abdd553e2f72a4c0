/*
 * Maps a flow of applied-filter lists to a flow of booleans for the archived switch. Collecting it
 * collects the upstream through a wrapper collector that emits one boolean per list.
 */
package app.ui.click

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits true while the applied filters contain the "enabled" archived filter.
@Suppress("UNCHECKED_CAST")
class ArchivedSwitchStateFlow(
    private val upstream: Flow<List<AppliedFilterEntity>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ArchivedSwitchCollector(collector))
    }

    private class ArchivedSwitchCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is unchecked, but upstream is typed as a List<AppliedFilterEntity> flow. An
            // empty list gives false.
            val filters = value as List<AppliedFilterEntity>
            val enabled = filters.any { it.filterKey == "enabled" }

            collector.emit(enabled)
        }
    }
}
