/*
 * On every field-list change, null included, the enabled flag is set to whether the whole
 * rate-entry form is complete; the new value is not read.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.FieldListObject

/**
 * Same as [StringEnabledUpdater] on logic.
 */
class FieldListEnabledUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (FieldListObject?) -> Unit {

    override fun invoke(value: FieldListObject?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
