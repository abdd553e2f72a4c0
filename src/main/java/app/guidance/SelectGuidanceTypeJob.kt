package app.guidance

/**
 * Persists the selection of a guidance-type filter into the filter repository.
 */
internal class SelectGuidanceTypeJob(
    private val viewModel: GuidanceTypeFilterViewModel,
    private val guidanceType: String,
) {
    /**
     * Inserts this key under the view model's current scope and type, read when the job runs.
     */
    suspend fun execute() {
        viewModel.filterRepository.insertFilters(
            viewModel.filterScope,
            viewModel.filterType,
            guidanceType,
        )
    }
}
