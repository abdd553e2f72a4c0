/*
 * Writes a display checkbox change to the repository for the view model's scope and type. Enabled
 * inserts the DISPLAYS filter and disabled deletes it.
 */
package app.filter.devicetype

internal class DisplayToggledAction(
    private val enabled: Boolean,
    private val viewModel: DeviceTypeFilterViewModel
) {
    suspend fun execute() {
        if (enabled) {
            viewModel.filterRepository.insertFilters(
                viewModel.filterScope,
                viewModel.filterType,
                "DISPLAYS"
            )
        } else {
            // Delete takes a list of keys, so the single key is wrapped in a list.
            viewModel.filterRepository.deleteFilters(
                viewModel.filterScope,
                viewModel.filterType,
                listOf("DISPLAYS")
            )
        }
    }
}
