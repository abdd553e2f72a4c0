package app.fielddetails

import androidx.lifecycle.MutableLiveData

class OperatorFlagUpdater(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: FieldDetailsViewModel
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        // Only an explicit false passes, and only once boundaryPresence holds a value.
        liveData.value = value == false && viewModel.boundaryPresence.value != null
    }
}
