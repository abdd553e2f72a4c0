/*
 * Writes the flag under the map tab field boundaries key in the settings repository; call it from
 * a coroutine.
 */
package mapsettings

internal class SetFieldsEnabled(
    private val viewModel: MapSettingsSharedViewModel,
    private val enabled: Boolean
) {
    suspend fun execute() {
        viewModel.settingsRepository.updateSetting("FIELD_BOUNDARIES_MAP_LAYER_ENABLED_MAP_TAB", enabled)
    }
}
