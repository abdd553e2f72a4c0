/*
 * Callback that ignores its Boolean argument and sets the live data to the view model's
 * canSelectField result.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class ActiveStateUpdater(private val liveData: MutableLiveData<Boolean>,
                         private val viewModel: MapTabViewModel) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) {
        liveData.value = viewModel.canSelectField()
    }
}
