/*
 * Reacts to work type changes by setting the enabled flag from the whole form's completeness, not
 * from the work type passed in.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import machine.status.WorkType

/**
 * Same as [StringEnabledUpdater] on logic.
 */
class WorkTypeEnabledUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (WorkType?) -> Unit {

    override fun invoke(value: WorkType?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
