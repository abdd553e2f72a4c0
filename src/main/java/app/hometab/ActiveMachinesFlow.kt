/*
 * Acts as a suspend function that, for a given organization key, relays the view model's observed
 * machine list into the supplied collector.
 */
package app.hometab

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActiveMachinesFlow(
    private val viewModel: HomeTabViewModel
) : suspend (FlowCollector<List<MachineWithBreadcrumb>>, String) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<MachineWithBreadcrumb>>,
        currentOrgRepositoryKey: String
    ) {
        // emitAll returns only after the observed flow completes or the calling coroutine is
        // cancelled.
        collector.emitAll(viewModel.machinesRepository.machineDao.observeMachines(currentOrgRepositoryKey) as kotlinx.coroutines.flow.Flow<List<MachineWithBreadcrumb>>)
    }
}
