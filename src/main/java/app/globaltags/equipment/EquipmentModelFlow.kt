/*
 * Nothing runs until collect is called, and each collect call starts a fresh collection of the
 * upstream flow through EquipmentModelFilterCollector, so every upstream list reaches the
 * collector already filtered.
 */
package app.globaltags.equipment

import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filters list of EquipmentModelBase to only GlobalTagsEquipmentModel items
class EquipmentModelFlow(val upstream: Flow<List<EquipmentModelBase>>) : Flow<List<GlobalTagsEquipmentModel>> {
    override suspend fun collect(collector: FlowCollector<List<GlobalTagsEquipmentModel>>) {
        upstream.collect(EquipmentModelFilterCollector(collector))
    }
}
