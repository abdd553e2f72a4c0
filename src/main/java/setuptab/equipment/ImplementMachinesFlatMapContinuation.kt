/*
 * Sends the machine DAO's LiveData for the given organization id, turned into a Flow, to the
 * collector. emitAll suspends for as long as that stream is collected.
 */
package setuptab.equipment

import androidx.lifecycle.asFlow
import app.model.MachineEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ImplementMachinesFlatMapContinuation(
    private val viewModel: SetupTabEquipmentViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<MachineEntity>>, organizationId: String) {
        val repository = viewModel.machinesRepository
        flowCollector.emitAll((repository.machineDao.fetchMachineType(organizationId) as androidx.lifecycle.LiveData<List<MachineEntity>>).asFlow())
    }
}
