package setuptab.equipment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AllDevicesSecondFlatMapFunction(private val viewModel: SetupTabEquipmentViewModel) {
    /**
     * Forwards every display list for orgId and returns only when that flow completes.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Any>, orgId: String) =
        flowCollector.emitAll(viewModel.displayRepository.repository.getDisplays(orgId))
}
