/*
 * Forwards a terminal-list flow into a caller-supplied collector, so callers can use it inside a
 * flow builder. The flow comes from the terminals repository's DAO, queried with the organization
 * id.
 */
package setuptab.equipment.details

import app.model.TerminalEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits all devices of the organization with the given id.
class ConnectedImplementOrgFlow(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {

    suspend operator fun invoke(collector: FlowCollector<List<TerminalEntity>>, orgId: String) {
        collector.emitAll(
            viewModel.terminalsRepository.terminalDao.observeUserEmail(
                orgId
            ) as kotlinx.coroutines.flow.Flow<List<TerminalEntity>>
        )
    }
}
