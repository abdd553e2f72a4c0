/*
 * Collects equipment model lists through EquipmentIdMapper, whose List<String> emissions overwrite
 * viewModel.selectedOrgIds; suspends until the flow ends.
 */
package app.globaltags.equipment

import globaltags.EquipmentModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun createAllTagIds(flow: Flow<List<EquipmentModelBase>>, viewModel: GlobalTagsEquipmentViewModel) {
    flow.collect(EquipmentIdMapper(object : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            viewModel.selectedOrgIds.value = value
        }
    }))
}
