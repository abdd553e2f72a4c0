/*
 * Each unit selection change, null included, re-evaluates form completeness and writes the result
 * to the enabled flag; the unit itself is unused.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import app.model.LorneTroEntity as UnitSelection

/**
 * Same as [StringEnabledUpdater] on logic.
 */
class UnitEnabledUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (UnitSelection?) -> Unit {

    override fun invoke(value: UnitSelection?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
