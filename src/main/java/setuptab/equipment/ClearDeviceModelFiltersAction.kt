/*
 * Suspending action that clears the applied filters under "setupTabDevices" and "device_model"
 * through the view model's filter repository.
 */
package setuptab.equipment

class ClearDeviceModelFiltersAction(
    private val viewModel: SetupTabEquipmentViewModel
) {
    suspend operator fun invoke() {
        val filterRepository = viewModel.filterRepository
        filterRepository.clearAppliedFilters("setupTabDevices", "device_model")
    }
}
