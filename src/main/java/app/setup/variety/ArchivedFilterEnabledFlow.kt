/*
 * A cold Flow that wraps each new collector in ArchivedFilterEnabledEmitter, so every upstream
 * list becomes true when non-empty.
 */
package app.setup.variety

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchivedFilterEnabledFlow(
    private val upstream: Flow<List<*>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ArchivedFilterEnabledEmitter(collector))
    }
}
