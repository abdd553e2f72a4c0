package app.lornetro

class ToggleArchivedFilterCoroutine(private val viewModel: SetupTabProductsLorneTroViewModel) {
    /**
     * Each call flips the archived filter between cleared and holding "enabled", deciding from the
     * values read first under the same keys.
     */
    suspend operator fun invoke() {
        val filterValues = viewModel.filterRepository.getFilters(
            filterUUID = "setupProductTankMixes",
            displayUUID = "archived"
        )
        if (vo.w_2.K(filterValues)) {
            viewModel.filterRepository.clearAppliedFilters(
                filterUUID = "setupProductTankMixes",
                displayUUID = "archived"
            )
        } else {
            viewModel.filterRepository.insertFilter(
                filterUUID = "setupProductTankMixes",
                displayUUID = "archived",
                filterValue = "enabled"
            )
        }
    }
}
