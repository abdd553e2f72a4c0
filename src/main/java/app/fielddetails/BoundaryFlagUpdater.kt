/*
 * Sets the given Boolean LiveData from a field value. It is true only when the boundary has a
 * workable area, fieldBoundaryData is false, and hasFieldBoundary holds any value.
 */
package app.fielddetails

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.FieldWithBoundary

class BoundaryFlagUpdater(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: FieldDetailsViewModel
) : (FieldWithBoundary?) -> Unit {

    override fun invoke(value: FieldWithBoundary?) {
        liveData.value = value?.boundary?.workableArea != null &&
                viewModel.fieldBoundaryData.value == false &&
                viewModel.hasFieldBoundary.value != null
    }
}
