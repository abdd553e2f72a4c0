/*
 * Flat-map step that takes an (org id, machine id) pair and forwards each emission of the machine
 * DAO's observation for that pair into the given collector.
 */
package setuptab.equipment.details

import app.model.MachineEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MachineDetailsFlatMap(
    private val viewModel: SetupTabEquipmentDetailsSharedViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<MachineEntity?>,
        orgIdAndId: Pair<String, String>,
    ) {
        val (orgId, machineId) = orgIdAndId

        // emitAll suspends and keeps relaying updates until the source flow completes or
        // collection is cancelled; the result is cast to a flow of nullable MachineEntity.
        collector.emitAll(
            viewModel.machinesRepository.machineDao.observeMachineByCode(
                orgId,
                machineId,
            ) as kotlinx.coroutines.flow.Flow<MachineEntity?>
        )
    }
}
