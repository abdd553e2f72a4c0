/*
 * Counts the categories whose filter name is absent from the enabled set, then passes that count
 * and the category total to the view model's offlineStatusLabel.
 */
package mapsettings

import app.category.CategoryCountUiModel

class EnabledCategoriesLabelCollector(private val viewModel: MapSettingsSharedViewModel) {

    operator fun invoke(
        useOfflineSettings: Boolean,
        allCategories: List<CategoryCountUiModel>,
        enabledCategories: Set<String>,
    ): String {
        val numDisabled = allCategories.count { category -> !enabledCategories.contains(category.equipmentTypeFilterName) }

        return viewModel.offlineStatusLabel(useOfflineSettings, allCategories.size, numDisabled)
    }
}
