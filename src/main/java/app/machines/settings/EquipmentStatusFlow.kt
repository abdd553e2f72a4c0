/*
 * Adapts an upstream stream of equipment status items into a Flow of LayerItem lists, coloring
 * each item's square icon by its work type. Collecting this flow collects the upstream through
 * EquipmentStatusFlowCollector, which casts each emission, maps every item to its uiModel and
 * emits the resulting list to the downstream collector.
 */
package app.machines.settings

import app.equipment.uimodel.EquipmentStatusListItemUIModel
import app.category.LayerItem
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapsettings.StatusUiModelsFlow
import app.image.SquareImageModel
import com.wellatec.myoperations.utility.OperationColors

class EquipmentStatusFlow(
    private val upstream: StatusUiModelsFlow,
    private val fragment: MapSettingsEquipmentStatusFragment,
) : Flow<List<LayerItem>> {
    override suspend fun collect(collector: FlowCollector<List<LayerItem>>) = upstream.collect(EquipmentStatusFlowCollector(collector, fragment))

    class EquipmentStatusFlowCollector<T>(
        private val result: FlowCollector<List<LayerItem>>,
        private val fragment: MapSettingsEquipmentStatusFragment,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as List<EquipmentStatusListItemUIModel>)
                .map {
                    val model = it.uiModel
                    // The icon is only colored while the fragment is attached to a context.
                    fragment.context?.let { context ->
                        val workType = it.equipmentStatusSettings.workType
                        val color = OperationColors.fillColorFor(context, workType)
                        val strokeColor = OperationColors.borderColorFor(context, workType)
                        // Fill and border colors both come from OperationColors for the same work
                        // type, and the icon is set on the existing uiModel object, which is then
                        // returned.
                        model.icon = SquareImageModel(color, strokeColor)
                    }
                    model
                }.let { result.emit(it) }
        }
    }
}
