/*
 * Row model for one tag, with its type, checked and favorite flags, and its machines.
 */
package globaltags

import app.model.MachineEntity
import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType

data class GlobalTagsEquipmentModel(
    val tagId: String,
    val tagName: String,
    val tagType: TagType,
    val isChecked: Boolean,
    val equipment: List<MachineEntity>,
    val isFavorite: Boolean
) : EquipmentModelBase()
