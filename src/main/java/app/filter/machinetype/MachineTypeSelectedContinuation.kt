package app.filter.machinetype

/**
 * Adds one value under the view model's current scope and filter type.
 */
suspend fun selectMachineType(viewModel: MachineTypeFilterViewModel, machineType: String) {
    viewModel.filterRepository.insertFilter(
        scope = viewModel.filterScope,
        filterType = viewModel.filterType,
        filterValue = machineType)
}
