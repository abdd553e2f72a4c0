/*
 * Recomputes the adjust-allowed flag when the permission result changes, pairing it with the
 * latest monitored values and machine-type flag; an unset type flag counts as false.
 */
package app.ui.harvest

import androidx.lifecycle.MutableLiveData

class PermissionAdjustAllowedObserver(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: DataCollectionMachineViewModel
) : (Boolean) -> Unit {

    override fun invoke(hasPermission: Boolean) {
        liveData.postValue(
            viewModel.isAdjustAllowed(
                viewModel.monitoredMachine.value,
                hasPermission,
                viewModel.canAdjust.value ?: false
            )
        )
    }
}
