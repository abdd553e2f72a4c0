/*
 * Recomputes a Boolean LiveData when a permission activity arrives. A null activity gives false.
 * Otherwise the result is true only when fieldBoundaryData is false and the field's boundary has a
 * workable area.
 */
package app.fielddetails

import androidx.lifecycle.MutableLiveData
import app.model.UserBusinessActivity

class BoundaryReadyFlagUpdater(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: FieldDetailsViewModel
) : (UserBusinessActivity?) -> Unit {

    override fun invoke(value: UserBusinessActivity?) {
        liveData.value =
            value?.let {
                // fieldWithBoundary is lateinit and is read only after fieldBoundaryData is false,
                // so it must be assigned by then or this throws.
                viewModel.fieldBoundaryData.value == false &&
                    viewModel.fieldWithBoundary.value?.boundary != null &&
                    viewModel.fieldWithBoundary.value?.boundary?.workableArea != null
            }
                ?: false
    }
}
