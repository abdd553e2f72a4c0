package app.hometab

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActiveMachinesFlow(
    private val viewModel: HomeTabViewModel
) {
    /**
     * Suspends until the repository flow completes, forwarding each machine list to the collector.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<MachineWithBreadcrumb>>,
        currentOrgRepositoryKey: String
    ) {
        collector.emitAll(viewModel.machinesRepository.getActiveMachines(currentOrgRepositoryKey))
    }
}
