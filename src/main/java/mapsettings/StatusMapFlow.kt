/*
 * Re-emits each list of status pairs from the source as a map keyed by status key. If a key
 * repeats in one list, its last pair wins.
 */
package mapsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatusMapFlow(
    private val source: Flow<List<Pair<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>>>
) : Flow<Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>> {
    override suspend fun collect(collector: FlowCollector<Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>>) {
        source.collect { pairs ->
            collector.emit(pairs.associate { (key, value) -> key to value })
        }
    }
}
