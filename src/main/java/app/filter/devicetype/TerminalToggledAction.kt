package app.filter.devicetype

class TerminalToggledAction(
    private val enabled: Boolean,
    private val viewModel: DeviceTypeFilterViewModel
) {
    /**
     * When enabled, inserts the TERMINALS filter for the view model's scope and type; otherwise
     * deletes it. Both fields must already be set.
     */
    suspend fun execute() {
        if (enabled) {
            viewModel.filterRepository.insertFilter(
                scope = viewModel.filterScope,
                type = viewModel.filterType,
                key = "TERMINALS"
            )
        } else {
            viewModel.filterRepository.deleteFilters(
                scope = viewModel.filterScope,
                type = viewModel.filterType,
                keys = listOf("TERMINALS")
            )
        }
    }
}
