package mapsettings

import com.wellatec.myoperations.utility.FlagConverter
import app.equipment.uimodel.FlagListItemUIModel
import app.category.LayerItem
import app.category.TagRecord
import map.settings.MapPreference as MapSettingsPreference

/**
 * Converts flag categories into the flag list UI models.
 *
 * @param categories   the full list of categories to render
 * @param selectedIds  the ids the user has toggled off; an item's checkbox is checked
 *                     unless its id appears here.
 */
internal class ZalleVioUiModelsBuilder(
    private val categories: List<TagRecord>,
    private val selectedIds: Set<String>,
    private val viewModel: MapSettingsSharedViewModel
) {
    fun build(): List<FlagListItemUIModel> {
        return categories.map { category ->
            val layerItem = LayerItem(
                MapSettingsPreference.FLAGS,
                LayerItem.LayerItemType.CHECK_BOX,
                FlagConverter.toLocalizedName(viewModel.myOperationApplication.applicationContext, category.title),
                category.tagFlag,
                null,
                null,
                null,
                !selectedIds.contains(category.tagId),
                true
            )
            layerItem.id = category.tagId
            FlagListItemUIModel(layerItem, category.color)
        }
    }
}
