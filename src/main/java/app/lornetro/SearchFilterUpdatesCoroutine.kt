package app.lornetro

class SearchFilterUpdatesCoroutine(private val viewModel: SetupTabProductsLorneTroViewModel) {
    /**
     * Suspends while searchQuery emits, writing each value as the search filter.
     */
    suspend operator fun invoke(): Unit =
        viewModel.searchQuery.collect { search ->
            viewModel.filterRepository.updateFilters(
                organization = "setupProductTankMixes",
                type = "search",
                selectedFilters = listOf(search)
            )
        }
}
