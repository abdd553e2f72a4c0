/*
 * Feeds every machine list that the DAO observes for one organization id into the given collector,
 * reaching the DAO through the view model's machines repository.
 */
package setuptab.equipment.details

import app.model.MachineEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MachinePairingFlatMapper(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<MachineEntity>>, orgId: String) =
        with(viewModel.machinesRepository) {
            // emitAll suspends until the observed flow completes.
            collector.emitAll(machineDao.observeMachine(orgId) as kotlinx.coroutines.flow.Flow<List<MachineEntity>>)
        }
}
