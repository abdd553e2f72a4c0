/*
 * Feeds an organization's machine brand list from the machine DAO into a caller's collector.
 */
package app.filter.machinemake

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the machine makes of the given organization.
class MachineMakeFlow(private val viewModel: MachineMakeFilterViewModel) {

    /**
     * Suspends while the DAO flow is collected, so cancelling the caller stops it.
     */
    suspend fun invoke(collector: FlowCollector<List<String?>>, orgId: String) {
        val machinesRepository = this.viewModel.machinesRepository
        val flow = machinesRepository.machineDao.observeMachineBrand(orgId) as Flow<List<String?>>
        collector.emitAll(flow)
    }
}
