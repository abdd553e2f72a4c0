package mapsettings

/**
 * Records one equipment type's on/off state in the EQUIPMENT_DISABLED_TYPES string set, keyed by
 * key.
 */
internal class EquipmentTypeEnabledAction(
    private val viewModel: MapSettingsSharedViewModel,
    private val key: String,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        // The setting stores disabled types, so the flag is inverted
        viewModel.settingsRepository.updateStringSetSetting(
            "EQUIPMENT_DISABLED_TYPES",
            key,
            !enabled
        )
    }
}
