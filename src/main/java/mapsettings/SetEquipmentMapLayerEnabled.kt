/*
 * Writes the flag under the equipment map layer key in the settings repository; call it from a
 * coroutine.
 */
package mapsettings

internal class SetEquipmentMapLayerEnabled(
    private val viewModel: MapSettingsSharedViewModel,
    private val enabled: Boolean
) {
    suspend fun execute() {
        viewModel.settingsRepository.updateSetting("EQUIPMENT_MAP_LAYER_ENABLED", enabled)
    }
}
