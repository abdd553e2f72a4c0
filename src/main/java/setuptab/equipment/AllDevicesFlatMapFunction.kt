/*
 * Forwards every terminal list that the terminal DAO's observeUserEmail yields for one
 * organization id into a given flow collector.
 */
package setuptab.equipment

import app.model.TerminalEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AllDevicesFlatMapFunction(private val viewModel: SetupTabEquipmentViewModel) {
    /**
     * emitAll suspends until the DAO flow completes or collection is cancelled.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<List<TerminalEntity>>, orgId: String) =
        flowCollector.emitAll(viewModel.terminalsRepository.terminalDao.observeUserEmail(orgId) as kotlinx.coroutines.flow.Flow<List<TerminalEntity>>)
}
