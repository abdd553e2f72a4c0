package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.utility.ConsumableValue

@Suppress("MagicNumber")
class EditingTypesUpdater(
    private val operationDetailsViewModel: OperationDetailsViewModel
) : (ConsumableValue<FieldOperationWithEmbeds>?) -> Unit{

    override fun invoke(value: ConsumableValue<FieldOperationWithEmbeds>?) {
        // Nothing is posted while editableTypesLiveData has no value, and the event is dropped.
        operationDetailsViewModel.editableTypesLiveData.value?.let { types ->
            operationDetailsViewModel.showDataEditing(value, types)
        }
    }
}
