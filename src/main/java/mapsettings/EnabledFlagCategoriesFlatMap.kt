package mapsettings

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EnabledFlagCategoriesFlatMap(private val viewModel: MapSettingsSharedViewModel) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<Set<String>>,
        org: OrgEntity,
    ) {
        // Suspends until the repository flow completes, forwarding every set it emits for this
        // org.
        flowCollector.emitAll(viewModel.dataSource.categoryRepo.getFlagCategoriesWithFlagCount(org.id))
    }
}
