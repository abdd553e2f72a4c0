/*
 * When the search text changes, posts the loaded operations whose titles contain it, ignoring
 * case. Nothing is posted before the operations load.
 */
package app.belroza

internal class SearchQueryFilter(
    private val viewModel: BelroZaGroupBySelectionViewModel
) : Function1<String, Unit> {
    override fun invoke(searchString: String) {
        viewModel.fieldOperationsSource.value?.also { operationWithEmbeds ->
            viewModel.filteredOperations.postValue(operationWithEmbeds.filter {
                it.title.contains(searchString, true)
            })
        }
    }
}
