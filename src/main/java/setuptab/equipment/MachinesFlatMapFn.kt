package setuptab.equipment

import androidx.lifecycle.asFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.l2_2

/**
 * Emits the machines of the given organization.
 */
class MachinesFlatMapFn(private val viewModel: SetupTabEquipmentViewModel) {

    @ExperimentalCoroutinesApi
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        orgId: String
    ) {
        // asFlow observes the DAO's LiveData on the main thread and emits each new machine list it
        // holds.
        l2_2.m(
            collector,
            viewModel.machinesRepository.machineDao.findMachinesByOrgIdLive(orgId).asFlow()
        )
    }
}
