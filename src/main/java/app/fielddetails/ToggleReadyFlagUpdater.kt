/*
 * Sets a Boolean LiveData when a Boolean source emits. The result is true only for an emitted
 * false, any hasFieldBoundary value, and a boundary that has a workable area.
 */
package app.fielddetails

import androidx.lifecycle.MutableLiveData

class ToggleReadyFlagUpdater(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: FieldDetailsViewModel
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        liveData.value =
            value == false &&
                viewModel.hasFieldBoundary.value != null &&
                viewModel.fieldWithBoundary.value?.boundary != null &&
                viewModel.fieldWithBoundary.value?.boundary?.workableArea != null
    }
}
