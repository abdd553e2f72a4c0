/*
 * Wraps a collector of device model lists and forwards each list to it with repeated ids removed,
 * in the original order.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.DeviceModel
import kotlinx.coroutines.flow.FlowCollector

class DistinctModelsFlow(private val upstream: FlowCollector<List<DeviceModel>>) :
    FlowCollector<List<DeviceModel>> {
    override suspend fun emit(value: List<DeviceModel>) {
        // Both collections are rebuilt on every emit, so ids are only deduplicated within one
        // list; a model repeated in a later emission is forwarded again.
        val processedIds = HashSet<String>()
        val distinctModels = ArrayList<DeviceModel>()
        
        // keeps the first model for each id
        for (model in value) {
            if (processedIds.add(model.id)) {
                distinctModels.add(model)
            }
        }
        upstream.emit(distinctModels)
    }
}
