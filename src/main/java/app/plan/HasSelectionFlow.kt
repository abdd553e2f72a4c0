/*
 * Maps a flow of sets to booleans. Each collect wraps the downstream collector so that every
 * emitted set is forwarded as true when nonempty and false when empty.
 */
package app.plan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasSelectionFlow(
    private val source: Flow<Set<*>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            collector = HasSelectionCollector(
                downstream = collector,
            ),
        )
    }

    private class HasSelectionCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Set<*>> {
        override suspend fun emit(value: Set<*>) {
            downstream.emit(value.isNotEmpty())
        }
    }
}
