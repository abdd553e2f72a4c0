package setuptab.landfields

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether each list from the source flow is non-empty.
internal class FilterEnabledFlow(private val source: Flow<List<*>>) : Flow<Boolean> {
    /**
     * Each collect starts a fresh collection of the source flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(FilterEnabledCollector(collector))
}
