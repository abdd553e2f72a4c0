/*
 * Turns an upstream Flow of flag list items into a Flow of LayerItem lists, giving each item's
 * uiModel a marker icon built by the fragment's category holder from the flag's hex color.
 * Collecting this flow collects the upstream through FlagsFlowCollector, which forwards each
 * mapped list downstream.
 */
package app.machines.settings

import app.equipment.uimodel.FlagListItemUIModel
import app.category.LayerItem
import app.map.FilterStatus
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagsFlow(
    private val upstream: Flow<List<FlagListItemUIModel>>,
    private val fragment: MapSettingsFlagsFragment,
) : Flow<List<LayerItem>> {
    override suspend fun collect(collector: FlowCollector<List<LayerItem>>) = upstream.collect(FlagsFlowCollector(collector, fragment))

    class FlagsFlowCollector<T>(
        private val result: FlowCollector<List<LayerItem>>,
        private val fragment: MapSettingsFlagsFragment,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as List<FlagListItemUIModel>)
                .map {
                    // Flags without a color fall back to white.
                    it.uiModel.icon = fragment.categoryHolder.createMarker(fragment.requireContext(), it.hexColor ?: "#FFFFFF", FilterStatus.FILTER_STATUS_DEFAULT)
                    it.uiModel
                }.let { result.emit(it) }
        }
    }
}
