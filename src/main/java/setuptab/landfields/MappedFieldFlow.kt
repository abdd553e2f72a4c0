package setuptab.landfields

import app.compose.helpers.NoopMigrationCallback
import app.paging.PagedFlow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFieldFlow<T>(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a PagedFlow or the cast throws; items map through FieldItemMapper.
        upstream.emit(NoopMigrationCallback.map(value as PagedFlow, FieldItemMapper()))
    }
}
