package app.binding

// Removes the deselected implement model from the stored filters.
class DeselectImplementModelCoroutine(private val viewModel: ImplementModelFilterViewModel, private val modelId: String) {

    suspend operator fun invoke() {
        viewModel.filterRepository.deleteFilters(
            viewModel.filterScope,
            viewModel.filterType,
            listOf(modelId)
        )
    }
}
