package setuptab.landfields

 class ClearArchivedFilterContinuation(
    val   viewModel: FilterViewModel,
    val orgId: String,
    val filterKey: String
) {
    /**
     * Clears the stored filters for this org and filter key.
     */
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters(orgId, filterKey)
    }
}
