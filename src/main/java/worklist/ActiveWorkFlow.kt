/*
 * Turns an upstream flow of work item pages into list pages with separators. Nothing runs until
 * collect chains an ActiveWorkCollector onto the upstream.
 */
package worklist

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import app.workitems.DocListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inserts date headers between the work items of every page.
 */
class ActiveWorkFlow(
  private val coll: Flow<PagingData<DocListItem.WorkItem>>
) : Flow<PagingData<DocListItem>> {
  class ActiveWorkCollector(
    private val coll: FlowCollector<PagingData<DocListItem>>
  ) : FlowCollector<PagingData<DocListItem.WorkItem>> {
    override suspend fun emit(value: PagingData<DocListItem.WorkItem>) {
      // insertSeparators passes each adjacent pair of items to the mapper, and previous is null
      // only before the list's first item.
      coll.emit(value.insertSeparators { previous, current ->
        DateHeaderMapper.map(previous, current)
      })
    }
  }
  override suspend fun collect(collector: FlowCollector<PagingData<DocListItem>>) {
    coll.collect(ActiveWorkCollector(collector))
  }
}
