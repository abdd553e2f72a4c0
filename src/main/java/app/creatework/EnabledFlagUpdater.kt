/*
 * Ignores the Boolean passed in and recomputes the enabled flag from whether the whole rate-entry
 * form is complete.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData

/**
 * Same as [StringEnabledUpdater] on logic.
 */
class EnabledFlagUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
