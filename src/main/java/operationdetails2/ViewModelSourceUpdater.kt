/*
 * Calls showDataEditing again with the current dataEditingLiveData value and each newly supplied
 * list of supported editing types.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.DataEditingType

@Suppress("MagicNumber")
class ViewModelSourceUpdater(
    private val operationDetailsViewModel: OperationDetailsViewModel
) : (List<DataEditingType>) -> Unit {

    /**
     * The LiveData value may be null, and it is passed on unchanged.
     */
    override fun invoke(supportedEditingTypes: List<DataEditingType>) {
        operationDetailsViewModel.showDataEditing(
            operationDetailsViewModel.dataEditingLiveData.value,
            supportedEditingTypes
        )
    }
}
