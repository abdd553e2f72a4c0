/*
 * Collector that drops every item that is not a GlobalTagsEquipmentModel from each incoming list
 * and passes the narrowed list downstream, keeping the remaining order.
 */
package app.globaltags.equipment

import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentModel
import kotlinx.coroutines.flow.FlowCollector

class EquipmentModelFilterCollector(
    val downstream: FlowCollector<List<GlobalTagsEquipmentModel>>
) : FlowCollector<List<EquipmentModelBase>> {
    override suspend fun emit(value: List<EquipmentModelBase>) {
        downstream.emit(value.filterIsInstance<GlobalTagsEquipmentModel>())
    }
}
