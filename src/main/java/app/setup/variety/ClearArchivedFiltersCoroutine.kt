/*
 * Clears the applied "archived" filters for the varieties setup screen through the view model's
 * filter repository.
 */
package app.setup.variety

class ClearArchivedFiltersCoroutine(private val viewModel: SetupTabProductsVarietiesViewModel) {
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters("setupTabProductsVarieties", "archived")
    }
}
