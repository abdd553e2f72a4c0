package galnofen

import ui.worklist.ListItem as GalnoFenUiModel

// year separator between two neighbouring work list items
class SeparatorFunction(
    private val viewModel: GalnoFenViewModel
) : Function2<GalnoFenUiModel.WorkListItem?, GalnoFenUiModel.WorkListItem?, GalnoFenUiModel?> {
    /**
     * Both neighbours are nullable. The view model alone decides whether a header goes between
     * them.
     */
    override fun invoke(
        previous: GalnoFenUiModel.WorkListItem?,
        current: GalnoFenUiModel.WorkListItem?
    ): GalnoFenUiModel? {
        return viewModel.calculateSeparator(previous, current)
    }
}
