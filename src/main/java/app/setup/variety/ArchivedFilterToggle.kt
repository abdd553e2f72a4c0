/*
 * Flips the archived filter of the varieties list in the view model's filter repository: it reads
 * the stored entries, then clears or inserts them.
 */
package app.setup.variety

class ArchivedFilterToggle(private val viewModel: SetupTabProductsVarietiesViewModel) {
    // Clears the archived filter when it is set, otherwise enables it.
    suspend fun toggle() {
        viewModel.filterRepository.getFilters(
            "setupTabProductsVarieties",
            "archived"
        ).run {
            // Any stored entry counts as set, whatever its value.
            if (any())
                viewModel.filterRepository.clearAppliedFilters(
                    "setupTabProductsVarieties",
                    "archived"
                )
            else
                viewModel.filterRepository.insertFilters(
                    "setupTabProductsVarieties",
                    "archived",
                    "enabled"
                )
        }
    }
}
