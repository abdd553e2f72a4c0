package galnofen

import app.operations2.FieldOperationUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.worklist.ListItem as GalnoFenUiModel

// Sort the items and create separators
class FieldOpsFlow(
    private val upstream: Flow<List<FieldOperationUiModel>>,
    private val viewModel: GalnoFenViewModel
) : Flow<List<GalnoFenUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<GalnoFenUiModel>>) {
        // Each collection wraps the given collector. Every upstream list is re-sorted and emitted
        // whole.
        upstream.collect(FieldOpsCollector(collector, viewModel))
    }

    private class FieldOpsCollector(
        private val downstream: FlowCollector<List<GalnoFenUiModel>>,
        private val viewModel: GalnoFenViewModel
    ) : FlowCollector<List<FieldOperationUiModel>> {
        override suspend fun emit(value: List<FieldOperationUiModel>) {
            // Sort before inserting separators, because separators are computed from neighbouring
            // items. Newest first keeps each year's items adjacent, so every year gets exactly one
            // header.
            val sortedList = value.sortedWith(DateDescComparator())
                .map { GalnoFenUiModel.WorkListItem(it) }
            val formattedList = sortedList.insertSeparators(SeparatorFunction(viewModel))
            downstream.emit(formattedList)
        }
    }
}

// A list's version of paging's insertSeparators: asks for a separator before the first item,
// between each pair of neighbours and after the last item.
private fun List<GalnoFenUiModel.WorkListItem>.insertSeparators(
    generator: (GalnoFenUiModel.WorkListItem?, GalnoFenUiModel.WorkListItem?) -> GalnoFenUiModel?
): List<GalnoFenUiModel> {
    val result = ArrayList<GalnoFenUiModel>()
    for (i in 0..size) {
        generator(getOrNull(i - 1), getOrNull(i))?.let { result.add(it) }
        getOrNull(i)?.let { result.add(it) }
    }
    return result
}
