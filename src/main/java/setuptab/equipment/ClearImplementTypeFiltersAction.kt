/*
 * Suspending action that clears the applied filters under "setupTabImplements" and
 * "implement_type" through the view model's filter repository.
 */
package setuptab.equipment

class ClearImplementTypeFiltersAction(
    private val viewModel: SetupTabEquipmentViewModel
) {
    suspend operator fun invoke() {
        val filterRepository = viewModel.filterRepository
        filterRepository.clearAppliedFilters("setupTabImplements", "implement_type")
    }
}
