/*
 * Appends each emitted list to a copy of the MediatorLiveData's current value and publishes it, so
 * emissions accumulate; a null emission republishes the list unchanged.
 */
package app.flags.filter2

import androidx.lifecycle.MediatorLiveData

import app.model.MachineInfo as ImplementEntity

class AppendListObserver(
    private val liveData: MediatorLiveData<List<ImplementEntity>>,
) : (List<ImplementEntity>?) -> Unit {
    override fun invoke(list: List<ImplementEntity>?) {
        val currentState = liveData.value?.toMutableList() ?: mutableListOf<ImplementEntity>()
        list?.apply { currentState.addAll(list) }
        liveData.value = currentState
    }
}
