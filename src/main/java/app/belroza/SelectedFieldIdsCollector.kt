/*
 * Flattens the field operation ids of the groups whose keys are selected into selectedFieldIds,
 * and does this for one group list only.
 */
package app.belroza

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.utility.ConsumableValue

internal class SelectedFieldIdsCollector(
    private val viewModel: BelroZaGroupBySelectionViewModel
) : Function1<List<DataEditingGroupByFieldOperation>, Unit> {
    override fun invoke(groupByFieldOperationsUnwrapped: List<DataEditingGroupByFieldOperation>) {
        // Publishes the field operation ids of all selected groups once, then stops listening
        groupByFieldOperationsUnwrapped.filter { operation ->
            viewModel.selectedKeysLiveData.value?.contains(operation.key) == true
        }.map { operation ->
            operation.fieldOperationIds
        }.flatten().also {
            // Uses setValue, so this must run on the main thread. With no keys selected, an empty
            // list is set.
            viewModel.selectedFieldIds.value = it
        }
        viewModel.selectedFieldIds
            .removeSource(viewModel.groupByFieldOperationsLiveData)
    }
}
