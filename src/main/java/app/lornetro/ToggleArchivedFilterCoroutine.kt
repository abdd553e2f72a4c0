/*
 * Flips the archived filter for setupProductTankMixes: if any value is stored it is cleared,
 * otherwise "enabled" is stored.
 */
package app.lornetro

class ToggleArchivedFilterCoroutine(private val viewModel: SetupTabProductsLorneTroViewModel) {
    suspend operator fun invoke() {
        val filterValues = viewModel.filterRepository.getFilters(
            organization = "setupProductTankMixes",
            type = "archived"
        )
        // Any stored value counts as on, not only "enabled", so a filter holding some other value
        // is cleared too.
        if (filterValues.isNotEmpty()) {
            viewModel.filterRepository.clearAppliedFilters(
                organization = "setupProductTankMixes",
                type = "archived"
            )
        } else {
            viewModel.filterRepository.insertFilters(
                organization = "setupProductTankMixes",
                type = "archived",
                value = "enabled"
            )
        }
    }
}
