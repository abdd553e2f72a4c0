package app.filter.machinetype

/**
 * Needs filterScope and filterType set first; unset lateinit properties throw.
 */
suspend fun deselectMachineType(viewModel: MachineTypeFilterViewModel, machineType: String) {
    viewModel.filterRepository.deleteFilters(
        scope = viewModel.filterScope,
        filterType = viewModel.filterType,
        listOf(machineType))
}
