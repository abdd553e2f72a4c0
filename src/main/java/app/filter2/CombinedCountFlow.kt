/*
 * Emits the total number of applied filters across all the given flows, recomputed each time any
 * one of them emits a new list.
 */
package app.filter2

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedCountFlow(private val flows: Array<out Flow<List<AppliedFilterEntity>>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = combine(
        * flows
    ) {
        it.map { appliedFiltersList -> appliedFiltersList.size }.sum()
    }.collect(collector)
}
