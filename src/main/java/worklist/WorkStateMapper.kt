/*
 * Wraps the repository's paged DocDto flow so that collecting it collects the upstream and maps
 * every item with WorkFromDbMapper. PagingData.map is lazy, so the mapping runs as each page
 * loads.
 */
package worklist

import androidx.paging.PagingData
import androidx.paging.map
import app.workitems.DocListItem
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds as DocDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkStateMapper(private val flow: Flow<PagingData<DocDto>>) :
    Flow<PagingData<DocListItem.HasFieldOperation>> {
    override suspend fun collect(collector: FlowCollector<PagingData<DocListItem.HasFieldOperation>>) {
        flow.collect(MappingCollector(collector))
    }

    private class MappingCollector(private val flowCollector: FlowCollector<PagingData<DocListItem.HasFieldOperation>>) :
        FlowCollector<PagingData<DocDto>> {
        override suspend fun emit(value: PagingData<DocDto>) {
            // The cast throws ClassCastException if WorkFromDbMapper returns an item that is not a
            // HasFieldOperation.
            flowCollector.emit(value.map { WorkFromDbMapper(it).map() as DocListItem.HasFieldOperation })
        }
    }
}
