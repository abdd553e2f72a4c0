/*
 * A cold flow: the upstream list is collected only while this flow is collected, and each list
 * passes through DisplaySelectedCollector.
 */
package app.filter.devicetype

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplaySelectedFlow(private val upstream: Flow<List<AppliedFilterEntity>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DisplaySelectedCollector(collector))
    }
}
