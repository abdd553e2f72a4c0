/*
 * Clears the applied archived filter under the setupTabProductsFertilizers key through the view
 * model's filter repository.
 */
package app.setuptab.fertilizer

class ClearArchivedFilters(
    private val viewModel: SetupTabProductsFertilizerViewModel
) {
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters(
            "setupTabProductsFertilizers", "archived"
        )
    }
}
