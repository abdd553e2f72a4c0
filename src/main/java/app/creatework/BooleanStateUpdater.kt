/*
 * Holds a function object that, whatever value it gets, sets enabledLiveData to
 * RateEntryViewModel.isFormComplete(viewModel).
 */
package app.creatework

import androidx.lifecycle.MutableLiveData

class BooleanStateUpdater(private val enabledLiveData: MutableLiveData<Boolean?>, private val viewModel: RateEntryViewModel) : (Boolean?) -> Unit {

    override fun invoke(enabled: Boolean?) {
        enabledLiveData.value = RateEntryViewModel.isFormComplete(viewModel)
    }

}
