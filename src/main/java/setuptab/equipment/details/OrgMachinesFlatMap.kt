/*
 * Flat-map step that relays each terminal list emitted by the terminal DAO's observeUserEmail for
 * the given org id into the collector, suspending until that flow completes.
 */
package setuptab.equipment.details

import app.model.TerminalEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class OrgMachinesFlatMap(
    private val viewModel: SetupTabEquipmentDetailsSharedViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<TerminalEntity>>,
        orgId: String,
    ) {
        collector.emitAll(viewModel.terminalsRepository.terminalDao.observeUserEmail(orgId) as kotlinx.coroutines.flow.Flow<List<TerminalEntity>>)
    }
}
