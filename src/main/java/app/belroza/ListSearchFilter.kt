/*
 * When the operation list changes, keeps entries whose title contains the current search text,
 * ignoring case, and posts them to filteredOperations. A null list or null query posts nothing.
 */
package app.belroza

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation

internal class ListSearchFilter(
    private val viewModel: BelroZaGroupBySelectionViewModel
) : Function1<List<DataEditingGroupByFieldOperation>?, Unit> {
    override fun invoke(operations: List<DataEditingGroupByFieldOperation>?) {
        viewModel.searchQuery.value?.also { searchQuery ->
            operations?.also {
                viewModel.filteredOperations.postValue(operations.filter {
                    it.title.contains(searchQuery, true)
                }
                )
            }
        }
    }
}
