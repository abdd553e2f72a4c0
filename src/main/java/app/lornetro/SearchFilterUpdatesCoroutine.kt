package app.lornetro

class SearchFilterUpdatesCoroutine(private val viewModel: SetupTabProductsLorneTroViewModel) {
    /**
     * Suspends while selectedOrgId emits, writing each value as the search filter.
     */
    suspend operator fun invoke() =
        viewModel.selectedOrgId.collect { search ->
            viewModel.filterRepository.updateFilters(
                filterUUID = "setupProductTankMixes",
                displayUUID = "search",
                filterValues = a0.e_2.o(search)
            )
        }
}
