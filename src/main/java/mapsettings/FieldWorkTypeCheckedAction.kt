/*
 * Records a field work type's checkbox state in the map tab's disabled-work-types setting, passing
 * the inverted flag.
 */
package mapsettings

internal class FieldWorkTypeCheckedAction(
    private val viewModel: MapSettingsSharedViewModel,
    private val key: String,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.updateStringSetSetting(
            "FIELD_BOUNDARIES_DISABLED_LAST_WORK_TYPES_MAP_TAB",
            key,
            !enabled
        )
    }
}
