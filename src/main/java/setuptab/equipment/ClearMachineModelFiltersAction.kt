/*
 * Clears the applied machine_model filters stored for setupTabMachines through the view model's
 * filter repository.
 */
package setuptab.equipment

class ClearMachineModelFiltersAction(
    private val viewModel: SetupTabEquipmentViewModel
) {
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters("setupTabMachines", "machine_model")
    }
}
