/*
 * Saves the chosen model id as an applied filter under the view model's current filter scope and
 * type.
 */
package app.filtering.devicemodel

class DeviceModelSelectedAction(
    private val viewModel: DeviceModelFilterViewModel,
    private val modelId: String,
) {
    suspend operator fun invoke() {
        viewModel.filterRepository.insertFilters(
            viewModel.filterScope,
            viewModel.filterType,
            modelId,
        )
    }
}
