/*
 * Removes the filter stored for one crop key under the view model's current filter scope and type.
 */
package app.filter.crop

class CropDeselectedAction(
    private val viewModel: CropFilterViewModel,
    private val cropKey: String
) {

    suspend operator fun invoke() {
        viewModel.filterRepository.deleteFilters(
            viewModel.filterScope,
            viewModel.filterType,
            listOf(cropKey)
        )
    }
}
