/*
 * Saves a category's checkbox state to the disabled category IDs setting, passing the inverted
 * flag because the setting lists disabled entries.
 */
package mapsettings

internal class ZalleVioCheckedAction(
    private val viewModel: MapSettingsSharedViewModel,
    private val key: String,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.updateStringSetSetting(
            "FLAGS_DISABLED_CATEGORY_IDS",
            key,
            !enabled
        )
    }
}
