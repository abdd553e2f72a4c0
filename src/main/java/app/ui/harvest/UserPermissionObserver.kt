/*
 * Recomputes the adjust-allowed flag when the machine-type check changes; a null type result
 * counts as false.
 */
package app.ui.harvest

import androidx.lifecycle.MutableLiveData

class UserPermissionObserver(
    private val liveData: MutableLiveData<Boolean>,
    private val viewModel: DataCollectionMachineViewModel
) : (Boolean?) -> Unit {

    override fun invoke(canAdjust: Boolean?) {
        // While no permission result exists yet, nothing is posted, so the flag keeps its previous
        // value instead of dropping to false.
        viewModel.hasPermission.value?.let { hasPermission ->
            liveData.postValue(
                viewModel.isAdjustAllowed(
                    viewModel.monitoredMachine.value,
                    hasPermission,
                    canAdjust ?: false
                )
            )
        }
    }
}
