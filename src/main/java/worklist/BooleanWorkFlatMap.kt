/*
 * Serves as the transformLatest block for the button-visibility flag. For each flag value it
 * collects the shared filtered paging flow through a FilterCollector built with that flag, and it
 * runs until the next flag value cancels it.
 */
package worklist

import androidx.paging.PagingData
import app.workitems.DocListItem
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanWorkFlatMap(
    private val filterFlow: Flow<PagingData<DocListItem.HasFieldOperation>>,
    private val viewModel: WorkListViewModel
) : suspend (FlowCollector<PagingData<DocListItem>>, Boolean) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<PagingData<DocListItem>>,
        shouldShowAddPastWorkButton: Boolean
    ) {
        // Throws CancellationException here if transformLatest has already cancelled this call, so
        // it never subscribes.
        currentCoroutineContext().ensureActive()
        filterFlow.collect(FilterCollector(collector, viewModel, shouldShowAddPastWorkButton))
    }
}
