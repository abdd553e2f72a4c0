/*
 * Forwards each list from the machine DAO's latest-machines flow for the given organisation into
 * the supplied collector, so the caller's flow continues with that organisation's category counts.
 */
package mapsettings

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.category.CategoryCountUiModel

class EquipmentCategoryFlatMapCollector internal constructor(
    private val viewModel: MapSettingsSharedViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<CategoryCountUiModel>>,
        orgEntity: OrgEntity
    ) {
        // emitAll stays suspended while the DAO flow is active and re-emits each of its lists in
        // order.
        collector.emitAll(
            viewModel.machinesRepository.machineDao
                .observeMachineLatest(orgEntity.id) as Flow<List<CategoryCountUiModel>>
        )
    }
}
