/*
 * Callback that takes an operation, recomputes the view model's editable types from it and the
 * current progress flag, and assigns them straight to editableTypesLiveData, which requires the
 * main thread.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.utility.SingleEventLiveData

class ProgressStateUpdater(
    private val viewModel: OperationDetailsViewModel,
    private val progressFlag: SingleEventLiveData<Boolean>
) : Function1<FieldOperationWithEmbeds, Unit> {
    override fun invoke(embedList: FieldOperationWithEmbeds) {
        viewModel.editableTypesLiveData.value = viewModel.getEditableTypes(embedList, progressFlag.value)
    }
}
