/*
 * Switches the archived filter of the fertilizer setup list between cleared and enabled, depending
 * on whether the repository returns any archived values when run starts.
 */
package app.setuptab.fertilizer

class ToggleArchivedFilterJob(private val viewModel: SetupTabProductsFertilizerViewModel) {
    // Clears the archived filter when it is set, otherwise enables it.
    suspend fun run() {
        viewModel.filterRepository.getFilters("setupTabProductsFertilizers", "archived").run {
            when (isNotEmpty()) {
                true -> viewModel.filterRepository.clearAppliedFilters("setupTabProductsFertilizers", "archived")
                false -> viewModel.filterRepository.insertFilters("setupTabProductsFertilizers", "archived", "enabled")
            }
        }
    }
}
