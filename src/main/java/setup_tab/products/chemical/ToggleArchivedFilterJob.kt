/*
 * Flips the archived filter of the setup tab chemicals list in the view model's filter repository.
 * run first reads the applied filters and then, based on that read, makes one write.
 */
package setup_tab.products.chemical

class ToggleArchivedFilterJob(
    private val viewModel: ChemicalsViewModel
) {
    suspend fun run() {
        val repo = viewModel.filterRepository
        // The branch below depends only on whether any() finds an element, so an empty result
        // means no archived filter is applied.
        val appliedFilters = repo.getFilters(
            "setupTabProductsChemicals",
            "archived"
        )
        // An applied archived filter is cleared, otherwise it gets enabled
        if (appliedFilters.any()) {
            repo.clearAppliedFilters(
                "setupTabProductsChemicals",
                "archived"
            )
        } else {
            repo.insertFilters(
                "setupTabProductsChemicals",
                "archived",
                "enabled"
            )
        }
    }
}
