package mapsettings

import app.cynovel.LayerItem
import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ZalleVioUiModelFlatMap(
    private val upstream: FlowCollector<List<LayerItem>>,
    private val orgEntity: OrgEntity,
    private val viewModel: MapSettingsSharedViewModel
) {
    /**
     * Re-emits every list from this org's flag-category flow, and suspends until that flow
     * completes.
     */
    suspend operator fun invoke() = upstream.emitAll(
        viewModel.flagsRepository.categoryRepo.getFlagCategoriesWithFlagCount(
            orgEntity.id
        )
    )
}
