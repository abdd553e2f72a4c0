/*
 * Turns a flow of database row pages into work item pages, whose type is the input of
 * ActiveWorkFlow. Collect chains a FilteredWorkCollector onto the upstream, and nothing runs
 * before that.
 */
package worklist

import androidx.paging.PagingData
import androidx.paging.map
import app.workitems.DocListItem
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every page of database rows into work items.
class FilteredWorkFlow(
  private val coll: Flow<PagingData<FieldOperationWithEmbeds>>
) : Flow<PagingData<DocListItem.WorkItem>> {
  class FilteredWorkCollector(
    private val coll: FlowCollector<PagingData<DocListItem.WorkItem>>
  ) : FlowCollector<PagingData<FieldOperationWithEmbeds>> {
    override suspend fun emit(value: PagingData<FieldOperationWithEmbeds>) {
      // WorkItemMapper never yields TempManualDocWorkItem, whatever the row id.
      coll.emit(value.map { WorkItemMapper.map(it) })
    }
  }
  override suspend fun collect(collector: FlowCollector<PagingData<DocListItem.WorkItem>>) {
    coll.collect(FilteredWorkCollector(collector))
  }
}
