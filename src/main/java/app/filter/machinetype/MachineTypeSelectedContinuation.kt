/*
 * Saves one machine type as a filter under the view model's current scope and type; being suspend,
 * it must be called from a coroutine.
 */
package app.filter.machinetype

suspend fun selectMachineType(viewModel: MachineTypeFilterViewModel, machineType: String) {
    viewModel.filterRepository.insertFilters(
        viewModel.filterScope,
        viewModel.filterType,
        machineType)
}
