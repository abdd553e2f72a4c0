/*
 * Suspending action that clears the applied filters under "setupTabDevices" and "device type"
 * through the view model's filter repository.
 */
package setuptab.equipment

class ClearDeviceTypeFiltersAction(
    private val viewModel: SetupTabEquipmentViewModel
) {
    suspend operator fun invoke() {
        val filterRepository = viewModel.filterRepository
        filterRepository.clearAppliedFilters("setupTabDevices", "device type")
    }
}
