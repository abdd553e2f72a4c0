/*
 * Re-emits each list from the wrapped flow as a map grouped by cropSeason, with one map per
 * upstream list and keys in order of first appearance.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropSeasonFlow(private val it: Flow<List<FieldOperationLiteForFiltering>>) : Flow<Map<String, List<FieldOperationLiteForFiltering>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<FieldOperationLiteForFiltering>>>) {
        it.collect {
            collector.emit(it.groupBy { it.cropSeason })
        }
    }
}
