package app.binding

// Stores the selected implement model as a filter.
class SelectImplementModelCoroutine(private val viewModel: ImplementModelFilterViewModel, private val modelId: String) {

    suspend operator fun invoke() {
        viewModel.filterRepository.insertFilters(
            viewModel.filterScope,
            viewModel.filterType,
            modelId
        )
    }
}
