/*
 * Turns each emitted list of disabled work types into checkbox layer items for the field
 * boundaries preference. Collecting wraps the downstream collector in a private collector and
 * hands it to the upstream WorkTypeSetFlow, so each upstream emission produces one full item list.
 */
package mapsettings

import app.category.LayerItem
import app.image.SquareImageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import machine.status.WorkType
import map.settings.MapPreference

internal class FieldWorkTypeUiModelFlow(
    private val upstream: WorkTypeSetFlow,
    private val viewModel: MapSettingsSharedViewModel
) : Flow<List<LayerItem>> {

    override suspend fun collect(collector: FlowCollector<List<LayerItem>>) {
        upstream.collect(FieldWorkTypeUiModelCollector(collector, viewModel))
    }

    private class FieldWorkTypeUiModelCollector(
        private val downstream: FlowCollector<List<LayerItem>>,
        private val viewModel: MapSettingsSharedViewModel
    ) : FlowCollector<List<WorkType>> {
        override suspend fun emit(value: List<WorkType>) {
            // Builds one item per entry in defaultCategories, in that order, checked only when the
            // type is absent from the disabled list.
            downstream.emit(MapSettingsSharedViewModel.defaultCategories.map { type ->
                LayerItem(
                    MapPreference.FIELD_BOUNDARIES,
                    LayerItem.LayerItemType.CHECK_BOX,
                    viewModel.myOperationApplication.getString(type.stringRes),
                    null,
                    null,
                    imageModel = SquareImageModel(
                        viewModel.operationColors.fillColorFor(viewModel.myOperationApplication, type),
                        viewModel.operationColors.borderColorFor(viewModel.myOperationApplication, type)
                    ),
                    checked = !value.contains(type),
                    true
                ).apply {
                    // The key is the type's toString text, while WorkTypeSetFlow reads stored
                    // names back with WorkType.valueOf, so the two must match.
                    key = type.toString()
                }
            })
        }
    }
}
