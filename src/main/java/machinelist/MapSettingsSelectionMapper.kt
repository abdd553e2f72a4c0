/*
 * Keeps the filter names of counted categories that appear in the selected set, in count order,
 * with duplicates kept.
 */
package machinelist

import app.category.CategoryCountUiModel

class MapSettingsSelectionMapper {
    fun map(
        visibleLocations: List<CategoryCountUiModel>,
        selectedFilters: Set<String>
    ): List<String> {
        return visibleLocations
            .filter { it.equipmentTypeFilterName in selectedFilters }
            .map { it.equipmentTypeFilterName }
    }
}
