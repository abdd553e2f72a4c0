/*
 * On each product selection change, the enabled flag is set from the view model's
 * form-completeness check; the selected product is not read here.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import app.model.VarietyEntity as ProductSelection

/**
 * Same as [StringEnabledUpdater] on logic.
 */
class ProductEnabledUpdater(
    private val enabledLiveData: MediatorLiveData<Boolean?>,
    private val enabledSource: RateEntryViewModel
) : (ProductSelection?) -> Unit {

    override fun invoke(value: ProductSelection?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(enabledSource)
    }
}
