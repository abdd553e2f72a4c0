package mapsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits the latest values of all the given flows together as one array.
class CombineFlowArray(private val flows: Array<Flow<Pair<EquipmentStatusKey, String>>> ): Flow<Array<Pair<EquipmentStatusKey, String>>> {
    override suspend fun collect(collector: FlowCollector<Array<Pair<EquipmentStatusKey, String>>>) {
        // The lambda gets the latest value of every flow, so nothing is emitted until each flow
        // has emitted at least once.
        combine(*flows) { it }.collect(collector)
    }
}
