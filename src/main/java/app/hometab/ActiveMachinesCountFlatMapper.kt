package app.hometab

import app.model.MachineEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActiveMachinesCountFlatMapper(private val viewModel: HomeTabViewModel) : suspend (FlowCollector<List<MachineEntity>>, String) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<List<MachineEntity>>,
        key: String
    ) {
        // Forwards every list observed for key until that flow completes.
        // observeMachines: the org's machines under the applied global tags, as the home list shows them.
        collector.emitAll(
            viewModel.machinesRepository.machineDao.observeMachines(
                key
            ) as kotlinx.coroutines.flow.Flow<List<MachineEntity>>
        )
    }

}
