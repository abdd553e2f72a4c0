/*
 * Forwards the machine-list LiveData of one organization into a flow collector. emitAll stays
 * suspended while it forwards each update, and a flow built from LiveData does not complete by
 * itself, so this call runs until it is cancelled.
 */
package setuptab.equipment

import androidx.lifecycle.asFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.model.MachineEntity

/**
 * Emits the machines of the given organization.
 */
class MachinesFlatMapFn(private val viewModel: SetupTabEquipmentViewModel) {

    @ExperimentalCoroutinesApi
    suspend operator fun invoke(
        collector: FlowCollector<List<MachineEntity>>,
        orgId: String
    ) {
        collector.emitAll(
            (viewModel.machinesRepository.machineDao.loadMachineCode(orgId) as androidx.lifecycle.LiveData<List<MachineEntity>>).asFlow()
        )
    }
}
