/*
 * Inserts one make key into the stored filters under the view model's filter scope and type, which
 * must already be set.
 */
package filter.implementmake

class SelectImplementMakeAction(
    private val viewModel: ImplementMakeFilterViewModel,
    private val makeKey: String
) {
    suspend operator fun invoke() {
        viewModel.filterRepository.insertFilters(
            viewModel.filterScope,
            viewModel.filterType,
            makeKey
        )
    }
}
