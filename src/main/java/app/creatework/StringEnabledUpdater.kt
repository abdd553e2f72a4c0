/*
 * Ignores the new string and sets the enabled flag from whether the whole rate-entry form is
 * complete.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData

class StringEnabledUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (String) -> Unit {

    override fun invoke(value: String) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
