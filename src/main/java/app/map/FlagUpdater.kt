/*
 * On each invocation, copies the view model's isFieldSelectionActive result into the flag
 * LiveData.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class FlagUpdater(
    private val flagLiveData: MutableLiveData<Boolean>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        flagLiveData.value = viewModel.isFieldSelectionActive()
    }
}
