/*
 * Forwards every list the category repository observes for the given org's id into the supplied
 * collector, suspending until that flow completes; the dataSource!! throws when the view model has
 * no data source.
 */
package mapsettings

import app.category.TagRecord
import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ZalleVioUiModelFlatMap(
    private val upstream: FlowCollector<List<TagRecord>>,
    private val orgEntity: OrgEntity,
    private val viewModel: MapSettingsSharedViewModel
) {
    suspend operator fun invoke() = upstream.emitAll(
        viewModel.dataSource!!.categoryRepo.observeByOrgId(
            orgEntity.id
        ) as Flow<List<TagRecord>>
    )
}
