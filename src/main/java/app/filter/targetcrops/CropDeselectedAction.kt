/*
 * Removes a single crop from the applied filters for the view model's current filter scope and
 * type.
 */
package app.filter.targetcrops

suspend fun cropDeselectedAction(
    viewModel: TargetCropsFilterViewModel,
    string: String
) {
    viewModel.filterRepository.deleteFilters(
        viewModel.filterScope, viewModel.filterType,
        listOf(string)
    )
}
