/*
 * Recomputes whether remote adjust is allowed whenever new monitored measurement values arrive,
 * combining them with the view model's current permission and machine-type flags, each read as
 * false while unset.
 */
package app.ui.harvest

import androidx.lifecycle.MutableLiveData
import operationdetails2.AdjustSettingValues

class MachineAdjustAllowedObserver(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: DataCollectionMachineViewModel
) : (AdjustSettingValues?) -> Unit {

    override fun invoke(adjustData: AdjustSettingValues?) {
        liveData.postValue(
            viewModel.isAdjustAllowed(
                adjustData,
                viewModel.hasPermission.value ?: false,
                viewModel.canAdjust.value ?: false
            )
        )
    }
}
