/*
 * Observer that puts a non-null operation with embeds into dataEditingLiveData as a
 * ConsumableValue, then removes operationLiveData as a source whether or not the value was null.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import operationdetails2.OperationDetailsViewModel
import com.wellatec.myoperations.utility.ConsumableValue

class EmbedsObserver(private val viewModel: OperationDetailsViewModel) : Function1<FieldOperationWithEmbeds?, Unit> {
    override fun invoke(embeds: FieldOperationWithEmbeds?) {
        if (embeds != null)
            viewModel.dataEditingLiveData.value = ConsumableValue(embeds)
        viewModel.dataEditingLiveData.removeSource(viewModel.operationLiveData)
    }
}
