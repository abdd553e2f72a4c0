/*
 * Wraps an upstream flow so each emitted model list is sorted newest start date first, wrapped as
 * work list items and interleaved with separators from the view model. Nothing runs until collect
 * is called, and then each upstream list gives one downstream list.
 */
package fieldworklist

import app.operations2.FieldOperationUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.worklist.ListItem as FieldWorkListUiModel

// Sort the items and create separators
class FieldOpsFlow(
    private val upstream: Flow<List<FieldOperationUiModel>>,
    private val viewModel: FieldWorkListViewModel
) : Flow<List<FieldWorkListUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<FieldWorkListUiModel>>) {
        upstream.collect(FieldOpsCollector(collector, viewModel))
    }

    private class FieldOpsCollector(
        private val downstream: FlowCollector<List<FieldWorkListUiModel>>,
        private val viewModel: FieldWorkListViewModel
    ) : FlowCollector<List<FieldOperationUiModel>> {
        override suspend fun emit(value: List<FieldOperationUiModel>) {
            // Sorting comes before separators, so the generator sees neighbours in date order.
            val sortedList = value.sortedWith(DateDescComparator())
                .map { FieldWorkListUiModel.WorkListItem(it) }
            val formattedList = sortedList.insertSeparators(SeparatorFunction(viewModel))
            downstream.emit(formattedList)
        }
    }
}

// A list's version of paging's insertSeparators: asks for a separator before the first item,
// between each pair of neighbours and after the last item.
private fun List<FieldWorkListUiModel.WorkListItem>.insertSeparators(
    generator: (FieldWorkListUiModel.WorkListItem?, FieldWorkListUiModel.WorkListItem?) -> FieldWorkListUiModel?
): List<FieldWorkListUiModel> {
    val result = ArrayList<FieldWorkListUiModel>()
    // The inclusive range gives size+1 passes. For items a, b the output is gen(null,a), a,
    // gen(a,b), b, gen(b,null). An empty list yields only gen(null,null).
    for (i in 0..size) {
        generator(getOrNull(i - 1), getOrNull(i))?.let { result.add(it) }
        getOrNull(i)?.let { result.add(it) }
    }
    return result
}
