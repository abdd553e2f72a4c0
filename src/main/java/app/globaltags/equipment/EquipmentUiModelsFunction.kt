/*
 * Turns repository tags with their machines into equipment UI models. Each model is checked when
 * its tagId is in the selected set, and it carries that tag's machines as its equipment, keeping
 * the input order.
 */
package app.globaltags.equipment

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.TagWithMachines
import globaltags.GlobalTagsEquipmentModel

class EquipmentUiModelsFunction(val viewModel: GlobalTagsEquipmentViewModel) {
        suspend operator fun invoke(tags: List<TagWithMachines>, selectedTags: Set<String>): List<GlobalTagsEquipmentModel> {
            return tags.map { (tag, machines) ->
                val name = if (tag.tagName == "JDLUX_FAVORITES") {
                    viewModel.application.getString(R.string.MACHINE_INSIGHTS_FAVORITES)
                } else {
                    tag.tagName
                }
                GlobalTagsEquipmentModel(
                    tagId = tag.tagId,
                    tagName = name,
                    tagType = tag.tagType,
                    isChecked = selectedTags.contains(tag.tagId),
                    equipment = machines,
                    isFavorite = tag.tagName == "JDLUX_FAVORITES"
                )
            }
        }
}
