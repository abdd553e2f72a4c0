/*
 * Saves one equipment status enabled flag under the given key through the settings repository when
 * invoked.
 */
package mapsettings

class EquipmentStatusEnabledCheckedContinuation internal constructor(
    private val viewModel: MapSettingsSharedViewModel,
    private val statusKey: String,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.updateSetting(statusKey, enabled)
    }
}
