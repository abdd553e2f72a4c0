/*
 * Turns per-category machine counts into checkbox items for the equipment list, with display
 * labels looked up from each filter name.
 */
package mapsettings

import app.category.LayerItem
import app.category.CategoryCountUiModel
import map.settings.MapPreference
import app.resources.ResourceLookup
import app.equipment.uimodel.CategoryListItemUiModel

class EquipmentCategoryUiModelsCollector internal constructor(
    private val viewModel: MapSettingsSharedViewModel
) {
    /**
     * A filter name found in settings produces an unchecked box, and a name absent from it
     * produces a checked one.
     */
    suspend operator fun invoke(
        categories: List<CategoryCountUiModel>,
        settings: Set<String>
    ): List<CategoryListItemUiModel> = categories.map { uiModel ->
        CategoryListItemUiModel(
            LayerItem(
                MapPreference.EQUIPMENT_LIST,
                LayerItem.LayerItemType.CHECK_BOX,
                ResourceLookup.findString(viewModel.myOperationApplication, uiModel.equipmentTypeFilterName),
                uiModel.numberOfMachines,
                null,
                null,
                null,
                !settings.contains(uiModel.equipmentTypeFilterName),
                true
            ).also {
                // The key is the raw filter name, the same value tested against settings, while
                // the visible label is the string looked up from it.
                it.key = uiModel.equipmentTypeFilterName
            }, uiModel.categoryIcon
        )
    }
}
