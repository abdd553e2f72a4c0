/*
 * A cold flow: each collect call collects the source again and turns every map into a list of
 * status items through a new StatusUiModelsCollector.
 */
package mapsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.equipment.uimodel.EquipmentStatusListItemUIModel

class StatusUiModelsFlow internal constructor(
    private val source: Flow<Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>>,
    private val viewModel: MapSettingsSharedViewModel
) : Flow<List<EquipmentStatusListItemUIModel>> {
    /**
     * Completes when the source completes, and exceptions from the source or the collector reach
     * the caller.
     */
    override suspend fun collect(collector: FlowCollector<List<EquipmentStatusListItemUIModel>>) {
        source.collect(
            StatusUiModelsCollector(collector, viewModel)
        )
    }
}
