package operationdetails2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms list collection flow to boolean indicating non-empty
 */
class NonEmptyListFlow(
    private val upstream: Flow<List<*>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits one Boolean per upstream list, in order, without dropping repeated values.
        upstream.collect(NonEmptyListCollector(collector))
    }
}
