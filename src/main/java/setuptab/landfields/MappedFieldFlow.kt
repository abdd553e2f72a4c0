/*
 * Casts each value to paging data of joined field rows, maps every item through a new
 * FieldItemMapper, and emits the result to the upstream collector.
 */
package setuptab.landfields

import androidx.paging.PagingData as PagedFlow
import androidx.paging.map
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFieldFlow<T>(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit((value as PagedFlow<FieldWithBoundaryAndLastWorkType>).map(FieldItemMapper()))
    }
}
