package mapsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Emits the latest values of all status flows together as one array. */
internal class CombinedStatusFlow(
    private val flows: Array<Flow<Pair<EquipmentStatusKey, Boolean>>>
) : Flow<Array<Pair<EquipmentStatusKey, Boolean>>> {
    override suspend fun collect(collector: FlowCollector<Array<Pair<EquipmentStatusKey, Boolean>>>) {
        combine(*flows) { it }.collect(collector)
    }
}
