package app.guidance

/**
 * Removes a guidance-type filter from the filter repository.
 */
internal class DeselectGuidanceTypeJob(
    private val viewModel: GuidanceTypeFilterViewModel,
    private val guidanceType: String,
) {
    /**
     * Deletes only this guidance type's key, under the view model's current scope and type.
     */
    suspend fun execute() {
        viewModel.filterRepository.deleteFilters(
            viewModel.filterScope,
            viewModel.filterType,
            listOf(guidanceType),
        )
    }
}
