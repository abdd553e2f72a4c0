/*
 * One-shot observer that copies the ids of the edited rows into operationIds, then detaches itself
 * so later row edits don't send the ids again.
 */
package app.mapping2

internal class FieldOperationsListHandler(private val viewModel: BelroZaOperationEditViewModel) : (List<BelroZaItem>) -> Unit {

    override fun invoke(allFieldOperations: List<BelroZaItem>) {
        viewModel.operationIds.postValue(allFieldOperations.map { it.fieldOperationWithEmbeds.fieldOperation.id })
        viewModel.operationIds.removeSource(viewModel.editingOperations)
    }

}
