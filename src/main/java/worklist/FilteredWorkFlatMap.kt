/*
 * Separator generator for insertSeparators. Paging calls it for each adjacent pair, with a null
 * before at the list start and a null after at the end. A null result adds no separator, and each
 * call runs WorkHeaderCalculator on the default dispatcher.
 */
package worklist

import app.workitems.DocListItem
import kotlinx.coroutines.withContext

/**
 * Builds the separator between two neighbouring work items.
 */
internal class FilteredWorkFlatMap(
    private val viewModel: WorkListViewModel,
    private val shouldShowAddPastWorkButton: Boolean
) : suspend (DocListItem.HasFieldOperation?, DocListItem.HasFieldOperation?) -> DocListItem? {
    override suspend operator fun invoke(
        before: DocListItem.HasFieldOperation?,
        after: DocListItem.HasFieldOperation?
    ): DocListItem? =
        withContext(
            viewModel.dispatcherProvider.default(),
            { WorkHeaderCalculator(viewModel, before, after, shouldShowAddPastWorkButton).calculate() }
        )
}
