/*
 * Passes each loading flag, together with the view model's current sync state value, to
 * updateSyncState, which receives the given live data to update.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.utility.ConsumableValue

class FieldStatusObserver(private val syncStateLiveData: MutableLiveData<ConsumableValue<Boolean>>,
                          private val viewModel: MapTabViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        viewModel.updateSyncState(syncStateLiveData, viewModel.syncStateLiveData.value, isLoading)
    }
}
