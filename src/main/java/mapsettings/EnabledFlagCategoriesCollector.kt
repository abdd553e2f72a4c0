/*
 * Builds a status label from the enabled flag, the total category count and how many categories
 * are switched off.
 */
package mapsettings

import app.category.TagRecord

class EnabledFlagCategoriesCollector internal constructor(
    private val viewModel: MapSettingsSharedViewModel
) {
    suspend operator fun invoke(
        enabled: Boolean,
        categories: List<TagRecord>,
        enabledCategories: Set<String>
    ): String {
        // A category counts as off when its tagId is missing from enabledCategories; for example,
        // 5 categories with 2 of their ids in the set gives 3.
        val offCategories = categories.count { !enabledCategories.contains(it.tagId) }
        return viewModel.offlineStatusLabel(enabled, categories.size, offCategories)
    }
}
