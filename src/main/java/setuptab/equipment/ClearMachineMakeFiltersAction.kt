/*
 * Clears the applied machine_make filters for setupTabMachines through the view model's
 * repository.
 */
package setuptab.equipment

class ClearMachineMakeFiltersAction(private val viewModel: SetupTabEquipmentViewModel) {
    suspend operator fun invoke() {
        viewModel.filterRepository.clearAppliedFilters("setupTabMachines", "machine_make")
    }
}
