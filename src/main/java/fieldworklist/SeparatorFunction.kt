/*
 * Adapts the view model's separator calculation to the function type insertSeparators takes.
 * Either neighbour is null at a list end, and a null result adds no separator.
 */
package fieldworklist

import ui.worklist.ListItem as FieldWorkListUiModel

// year separator between two neighbouring work list items
class SeparatorFunction(
    private val viewModel: FieldWorkListViewModel
) : Function2<FieldWorkListUiModel.WorkListItem?, FieldWorkListUiModel.WorkListItem?, FieldWorkListUiModel?> {
    override fun invoke(
        previous: FieldWorkListUiModel.WorkListItem?,
        current: FieldWorkListUiModel.WorkListItem?
    ): FieldWorkListUiModel? {
        return viewModel.calculateSeparator(previous, current)
    }
}
