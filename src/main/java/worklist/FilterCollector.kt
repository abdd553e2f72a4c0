/*
 * Rewrites each incoming PagingData by inserting separators from FilteredWorkFlatMap, then
 * forwards it downstream as the wider DocListItem type. The button flag is passed to every
 * separator calculation.
 */
package worklist

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import app.workitems.DocListItem
import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(
    private val flowCollector: FlowCollector<PagingData<DocListItem>>,
    private val viewModel: WorkListViewModel,
    private val shouldShowAddPastWorkButton: Boolean
) : FlowCollector<PagingData<DocListItem.HasFieldOperation>> {
    override suspend fun emit(value: PagingData<DocListItem.HasFieldOperation>) {
        flowCollector.emit(
            value.insertSeparators(generator = FilteredWorkFlatMap(viewModel, shouldShowAddPastWorkButton)) as PagingData<DocListItem>
        )
    }
}
