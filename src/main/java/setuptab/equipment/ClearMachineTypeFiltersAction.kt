/*
 * Clears the applied machine_type filters for setupTabMachines through the view model's
 * repository.
 */
package setuptab.equipment

class ClearMachineTypeFiltersAction(private val viewModel: SetupTabEquipmentViewModel) {
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters("setupTabMachines", "machine_type")
    }
}
