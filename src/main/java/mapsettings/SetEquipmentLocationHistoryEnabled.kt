/*
 * Writes the flag under the equipment location history key in the settings repository; call it
 * from a coroutine.
 */
package mapsettings

internal class SetEquipmentLocationHistoryEnabled(
    private val viewModel: MapSettingsSharedViewModel,
    private val enabled: Boolean
) {
    suspend fun execute() {
        viewModel.settingsRepository.updateSetting("EQUIPMENT_LOCATION_HISTORY_ENABLED", enabled)
    }
}
