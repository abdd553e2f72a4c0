/*
 * Removes one machine type from the filters saved under the view model's current scope and type.
 */
package app.filter.machinetype

suspend fun deselectMachineType(viewModel: MachineTypeFilterViewModel, machineType: String) {
    viewModel.filterRepository.deleteFilters(
        viewModel.filterScope,
        viewModel.filterType,
        listOf(machineType))
}
