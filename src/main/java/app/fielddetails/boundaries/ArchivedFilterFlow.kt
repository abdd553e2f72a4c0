/*
 * Wraps a flow of applied-filter lists as a Boolean flow. Each collection routes emissions through
 * ArchivedFilterCollector, so it emits whether any filter is applied.
 */
package app.fielddetails.boundaries

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchivedFilterFlow(private val flow: Flow<List<AppliedFilterEntity>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ArchivedFilterCollector(collector))
    }
}
