/*
 * Runs on each unit-of-measure change, null included, and recomputes the enabled flag from the
 * full form, so this field's value alone never decides it.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.UnitOfMeasure

/**
 * Same as [StringEnabledUpdater] on logic.
 */
class MeasureEnabledUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (UnitOfMeasure?) -> Unit {

    override fun invoke(value: UnitOfMeasure?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
