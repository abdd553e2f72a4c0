/*
 * Forwards every list the category repository emits for the org's id into the collector,
 * suspending until that flow completes; a null dataSource throws.
 */
package mapsettings

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.category.TagRecord
import kotlinx.coroutines.flow.emitAll

class EnabledFlagCategoriesFlatMap(private val viewModel: MapSettingsSharedViewModel) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<List<TagRecord>>,
        org: OrgEntity,
    ) {
        flowCollector.emitAll(viewModel.dataSource!!.categoryRepo.observeByOrgId(org.id) as Flow<List<TagRecord>>)
    }
}
