/*
 * Builds the work-type label by passing offlineStatusLabel the size of defaultCategories as the
 * total and a derived disabled count.
 */
package mapsettings

import machine.status.WorkType

class EnabledFieldWorkTypesLabelCollector(private val viewModel: MapSettingsSharedViewModel) {

    operator fun invoke(
        useOfflineSettings: Boolean,
        enabledFieldWorkTypes: Set<WorkType>,
    ): String {
        // With, say, 4 default categories and 3 enabled work types, this gives 1.
        val numDisabled = MapSettingsSharedViewModel.defaultCategories.size - enabledFieldWorkTypes.size

        return viewModel.offlineStatusLabel(useOfflineSettings, MapSettingsSharedViewModel.defaultCategories.size, numDisabled)
    }
}
