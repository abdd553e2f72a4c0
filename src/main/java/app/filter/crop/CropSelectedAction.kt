/*
 * Stores a filter for one crop key under the view model's current filter scope and type.
 */
package app.filter.crop

class CropSelectedAction(
    private val viewModel: CropFilterViewModel,
    private val cropKey: String
) {

    suspend operator fun invoke() {
        viewModel.filterRepository.insertFilters(
            viewModel.filterScope,
            viewModel.filterType,
            cropKey
        )
    }
}
