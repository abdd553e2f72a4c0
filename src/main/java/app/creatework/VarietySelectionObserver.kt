/*
 * Copies a non-null variety into the view model's variety selection, but only while the target
 * mediator still holds no value.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import app.model.VarietyEntity

class VarietySelectionObserver(
        private val target: MediatorLiveData<VarietyEntity?>,
        private val viewModel: RateEntryViewModel
): Function1<VarietyEntity?, Unit> {

    override fun invoke(variety: VarietyEntity?) {
        if (variety != null && target.value == null) {
            viewModel.varietySelection.value = variety
        }
    }
}
