/*
 * Takes the emitted machines whose server id the MediatorLiveData's list does not already hold,
 * converts them to implements, appends them and republishes the list. A null emission republishes
 * the list unchanged.
 */
package app.flags.filter2

import androidx.lifecycle.MediatorLiveData

import app.model.MachineInfo as ImplementEntity
import app.model.MachineEntity
import app.repository.ImplementRepository

class ImplementMergeObserver(
    private val liveData: MediatorLiveData<List<ImplementEntity>>,
    private val viewModel: ImplementListViewModel,
) : (List<MachineEntity>?) -> Unit {
    override fun invoke(equipmentList: List<MachineEntity>?) {
        val currentState = liveData.value?.toMutableList() ?: mutableListOf()
        val mergedImplements = mutableListOf<ImplementEntity>()
        equipmentList?.apply {
            // Each machine is checked against the list as it stood before this emission, so two
            // machines sharing a server id are both added.
            this.asSequence()
                .filter(predicate = MachineMatchPredicate(currentState))
                .forEach { mergedImplements.add(ImplementRepository.mapFromMachineEntity(it)) }

            if (mergedImplements.isNotEmpty()) {
                currentState.addAll(mergedImplements)
            }
        }
        liveData.value = currentState
    }
}
