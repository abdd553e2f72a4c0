/*
 * Deletes one make key from the stored filters under the view model's filter scope and type, both
 * of which must be set before invoke.
 */
package filter.implementmake

class DeselectImplementMakeAction(
    private val viewModel: ImplementMakeFilterViewModel,
    private val makeKey: String
) {
    suspend operator fun invoke() {
        viewModel.filterRepository.deleteFilters(
            viewModel.filterScope,
            viewModel.filterType,
            listOf(makeKey)
        )
    }
}
