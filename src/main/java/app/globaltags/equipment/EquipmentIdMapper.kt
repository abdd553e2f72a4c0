/*
 * Adapts a collector of tag id lists: each emitted list of equipment models is forwarded
 * downstream as the list of their tagIds, in the same order.
 */
package app.globaltags.equipment

import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentModel
import kotlinx.coroutines.flow.FlowCollector

class EquipmentIdMapper<T>(val upstream: FlowCollector<List<String>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit((value as List<EquipmentModelBase>).map { (it as GlobalTagsEquipmentModel).tagId })
    }
}
