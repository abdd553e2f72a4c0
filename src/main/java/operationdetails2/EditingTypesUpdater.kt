package operationdetails2

import com.wellatec.myoperations.utility.ConsumableValue

@Suppress("MagicNumber")
class EditingTypesUpdater(
    private val operationDetailsViewModel: OperationDetailsViewModel
) : (ConsumableValue?) -> Unit{

    override fun invoke(value: ConsumableValue?) {
        // Nothing is posted while obneRioLiveData has no value, and the event is dropped.
        operationDetailsViewModel.obneRioLiveData.value?.let { obneRio ->
            operationDetailsViewModel.postWorkNoteDialog(value, obneRio)
        }
    }
}
