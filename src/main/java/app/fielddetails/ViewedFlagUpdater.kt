/*
 * Sets a Boolean LiveData from a permission activity. A non-null activity gives true when
 * fieldBoundaryData is false; a null activity gives false.
 */
package app.fielddetails

import androidx.lifecycle.MutableLiveData
import app.model.UserBusinessActivity

class ViewedFlagUpdater(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: FieldDetailsViewModel
) : (UserBusinessActivity?) -> Unit {

    override fun invoke(value: UserBusinessActivity?) {
        liveData.value = value?.let { viewModel.fieldBoundaryData.value == false } ?: false
    }
}
