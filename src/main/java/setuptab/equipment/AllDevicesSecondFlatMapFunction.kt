/*
 * Forwards every display list that the display repository's observeBalance yields for one
 * organization id into a given flow collector.
 */
package setuptab.equipment

import app.model.DisplayEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AllDevicesSecondFlatMapFunction(private val viewModel: SetupTabEquipmentViewModel) {
    /**
     * emitAll suspends until the source flow completes or collection is cancelled.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<List<DisplayEntity>>, orgId: String) =
        flowCollector.emitAll(viewModel.displayRepository.repository.observeBalance(orgId) as kotlinx.coroutines.flow.Flow<List<DisplayEntity>>)
}
