/*
 * Removes the archived filter applied to the chemicals list, through the view model's filter
 * repository.
 */
package setup_tab.products.chemical

class ClearArchivedFiltersAction(val viewModel: ChemicalsViewModel) {
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters("setupTabProductsChemicals","archived")
    }
}
