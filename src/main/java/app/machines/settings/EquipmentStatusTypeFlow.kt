/*
 * Maps an upstream Flow of equipment status type items to a Flow of LayerItem lists by taking each
 * item's uiModel.
 */
package app.machines.settings

import app.equipment.uimodel.EquipmentStatusTypeListItemUIModel
import app.category.LayerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EquipmentStatusTypeFlow(
    private val upstream: Flow<List<EquipmentStatusTypeListItemUIModel>>,
) : Flow<List<LayerItem>> {
    override suspend fun collect(collector: FlowCollector<List<LayerItem>>) = upstream.collect(EquipmentStatusTypeFlowCollector(collector))

    class EquipmentStatusTypeFlowCollector<T>(
        private val result: FlowCollector<List<LayerItem>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as List<EquipmentStatusTypeListItemUIModel>)
                .map { it.uiModel }
                .let { result.emit(it) }
        }
    }
}
