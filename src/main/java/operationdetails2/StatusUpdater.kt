/*
 * Callback for progress-flag changes that recomputes editable types from the view model's current
 * operation.
 */
package operationdetails2

class StatusUpdater(private val viewModel: OperationDetailsViewModel) : Function1<Boolean?, Unit> {
    override fun invoke(showProgress: Boolean?) {
        viewModel.editableTypesLiveData.value = viewModel.getEditableTypes(viewModel.operationLiveData.value, showProgress)
    }
}
