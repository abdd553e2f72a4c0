/*
 * Passes an upstream Flow of category list items downstream after setting each item's uiModel icon
 * to an EquipmentIconModel built from the item's icon value. Collection runs through
 * MachinesFlowCollector, which casts each emission to a list of CategoryListItemUiModel before
 * updating it.
 */
package app.machines.settings

import app.equipment.uimodel.CategoryListItemUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.equipment.EquipmentIconModel

class MachinesFlow(
    private val upstream: Flow<List<CategoryListItemUiModel>>,
) : Flow<List<CategoryListItemUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryListItemUiModel>>) = upstream.collect(MachinesFlowCollector(collector))

    class MachinesFlowCollector<T>(
        private val result: FlowCollector<List<CategoryListItemUiModel>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Sets each item's icon in place and passes the same list on.
            (value as List<CategoryListItemUiModel>)
                .onEach {
                    EquipmentIconModel(it.icon).also { icon ->
                        it.uiModel.icon = icon
                    }
                }.let { result.emit(it) }
        }
    }
}
