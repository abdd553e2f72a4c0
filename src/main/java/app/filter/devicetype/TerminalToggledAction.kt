/*
 * Writes a terminal checkbox change to the repository for the view model's scope and type. Enabled
 * inserts the TERMINALS filter and disabled deletes it.
 */
package app.filter.devicetype

class TerminalToggledAction(
    private val enabled: Boolean,
    private val viewModel: DeviceTypeFilterViewModel
) {
    suspend fun execute() {
        if (enabled) {
            viewModel.filterRepository.insertFilters(
                viewModel.filterScope,
                viewModel.filterType,
                "TERMINALS"
            )
        } else {
            // Delete takes a list of keys, so the single key is wrapped in a list.
            viewModel.filterRepository.deleteFilters(
                viewModel.filterScope,
                viewModel.filterType,
                listOf("TERMINALS")
            )
        }
    }
}
