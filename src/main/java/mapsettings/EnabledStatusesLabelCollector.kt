/*
 * Passes the array length and the count of true entries; for example, [true, false, true] gives
 * total 3 and count 2.
 */
package mapsettings

class EnabledStatusesLabelCollector(private val viewModel: MapSettingsSharedViewModel) {

    operator fun invoke(
        enabledStates: Array<Boolean>,
        useOfflineSettings: Boolean,
    ): String {
        val total = enabledStates.size
        val enabledStateCount = enabledStates.count { it }
        return viewModel.offlineStatusLabel(useOfflineSettings, total, enabledStateCount)
    }
}
