package garremex

import com.wellatec.myoperations.map.machine_details.alerts.GarreMexViewModel

/**
 * Binds one machine's server id, so callers pass only the alert lists and the display flags.
 */
class NotificationUiModelsCoroutine(
    private val viewModel: GarreMexViewModel,
    private val machineServerId: String
) {

    /**
     * machineServerId goes third to buildAlerts, between the nizo and ownership lists.
     */
    suspend operator fun invoke(
        obbeVo: List<AlertSource>,
        nizoAlerts: List<AlertSource>,
        ownershipAlerts: List<AlertSource>,
        organizationFilterEnabled: Boolean,
        sortAscending: Boolean,
        shouldIncludeHidden: Boolean
    ) = viewModel.buildAlerts(
        obbeVo,
        nizoAlerts,
        machineServerId,
        ownershipAlerts,
        organizationFilterEnabled,
        sortAscending,
        shouldIncludeHidden
    )
}
