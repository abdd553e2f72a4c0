package galnofen

import app.operations2.FieldOperationUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.worklist.GalnoFenUiModel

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
