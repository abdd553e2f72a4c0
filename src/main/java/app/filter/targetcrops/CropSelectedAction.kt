/*
 * Adds a single crop as an applied filter under the view model's current filter scope and type.
 */
package app.filter.targetcrops

suspend fun cropSelectedAction(
    viewModel: TargetCropsFilterViewModel,
    string: String
) {
    viewModel.filterRepository.insertFilters(
        viewModel.filterScope,
        viewModel.filterType,
        string
    )
}
