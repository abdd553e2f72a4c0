/*
 * Counts distinct machines, by serverId, across all selected tags.
 */
package app.globaltags.equipment

import com.wellatec.myoperations.data.pojo.TagWithMachines

class SelectedEquipmentCountFunction {
    suspend operator fun invoke(tagsWithMachines: List<TagWithMachines>, selectedTagIds: Set<String>): Int {
        // Only the first tag matching an id is used, and ids with no match add nothing; with
        // A={1,2} and B={2,3} both selected, [1,2,2,3] gives 3.
        return selectedTagIds.flatMap { selectedTagId ->
            tagsWithMachines.firstOrNull { it.tag.tagId == selectedTagId }?.machines.orEmpty().map { it.serverId }
        }.distinct().size
    }
}
