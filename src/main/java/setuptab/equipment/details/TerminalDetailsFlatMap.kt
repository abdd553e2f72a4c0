/*
 * Flat-map step that takes an (org id, terminal id) pair and forwards each emission of the
 * terminal DAO's observeUser for that pair into the given collector.
 */
package setuptab.equipment.details

import app.model.TerminalEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TerminalDetailsFlatMap(
    private val viewModel: SetupTabEquipmentDetailsSharedViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<TerminalEntity?>,
        orgIdAndId: Pair<String, String>,
    ) {
        val (orgId, terminalId) = orgIdAndId

        // emitAll suspends and relays updates until the source completes or collection is
        // cancelled; the result is cast to a flow of nullable TerminalEntity.
        collector.emitAll(
            viewModel.terminalsRepository.terminalDao.observeUser(
                orgId,
                terminalId,
            ) as kotlinx.coroutines.flow.Flow<TerminalEntity?>
        )
    }
}
