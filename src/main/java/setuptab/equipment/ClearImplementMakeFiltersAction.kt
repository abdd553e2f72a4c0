/*
 * Suspending action that clears the applied filters under "setupTabImplements" and
 * "implement_make" through the view model's filter repository.
 */
package setuptab.equipment

class ClearImplementMakeFiltersAction(
    private val viewModel: SetupTabEquipmentViewModel
) {
    suspend operator fun invoke() {
        val filterRepository = viewModel.filterRepository
        filterRepository.clearAppliedFilters("setupTabImplements", "implement_make")
    }
}
