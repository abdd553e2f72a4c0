/*
 * Writes the sidecar toggle to the setting that equipmentStatusesFlow observes.
 */
package mapsettings

internal class SidecarEnabledCoroutine(private val viewModel: MapSettingsSharedViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.updateSetting("EQUIPMENT_SIDECAR_ENABLED", enabled)
    }
}
