package setuptab.equipment.details

import app.model.MachineInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Used with flatMapLatest to emit the selected implement for an org and implement id pair. */
class ImplementUiModelFlatMap(
    private val viewModel: SetupTabEquipmentDetailsSharedViewModel
) {

    /**
     * Receives the pair made by ImplementUiModelCombiner: first is the org id, second the
     * implement id.
     */
    suspend operator fun invoke(
        collector: FlowCollector<MachineInfo>,
        orgIdAndImplementId: Pair<String, String>
    ) {
        val orgId = orgIdAndImplementId.first
        val implementId = orgIdAndImplementId.second

        // emitAll suspends while the DAO flow stays active, so under flatMapLatest a new id pair
        // cancels this collection.
        viewModel.implementRepository.implementDao.observeImplement(orgId, implementId)
            .let { implementFlow -> collector.emitAll(implementFlow as kotlinx.coroutines.flow.Flow<MachineInfo>) }
    }
}
