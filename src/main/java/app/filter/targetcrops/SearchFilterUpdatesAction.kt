/*
 * Writes each search query into the filter repository, replacing the stored value for the search
 * chip. This runs until its scope is cancelled.
 */
package app.filter.targetcrops

suspend fun searchFilterUpdatesAction(viewModel: TargetCropsFilterViewModel) {
    viewModel.searchQuery.collect {
        viewModel.searchChipKey?.let { searchKey ->
            viewModel.apply {
                filterRepository.updateFilters(
                    filterScope,
                    searchKey, listOf(it)
                )
            }
        }
    }
}
