/*
 * Clears the applied "archived" filter stored under the "setupProductTankMixes" key in the view
 * model's filter repository.
 */
package app.lornetro

class ClearArchivedFiltersRunner(private val viewModel: SetupTabProductsLorneTroViewModel) {

    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters("setupProductTankMixes", "archived")
    }
}
