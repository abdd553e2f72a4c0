package operationdetails2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether each received list is non-empty.
 */
class NonEmptyListCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        // Only the size is checked, so a list holding only nulls still counts as non-empty.
        val nonEmpty = !value.isEmpty()
        collector.emit(nonEmpty)
    }
}
