/*
 * Adapts six untyped values into an alert build for a single machine. The generic invoke casts
 * each value positionally and forwards it to the typed invoke. The typed invoke passes the values
 * to buildAlerts, with the stored machine id inserted.
 */
package machinealerts

import app.model.GroupedNotificationsEntity
import com.wellatec.myoperations.apiservices.pojos.CustomAlertResponse
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsViewModel

class NotificationUiModelsCoroutine(
    private val viewModel: MachineAlertsViewModel,
    private val machineServerId: String
) : suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?): Any? =
        invoke(a as List<GroupedNotificationsEntity>, b as List<FieldWithBoundaryAndLastWorkType>, c as List<CustomAlertResponse>, d as Boolean, e as Boolean, f as Boolean)

    suspend operator fun invoke(
        notifications: List<GroupedNotificationsEntity>,
        nizoAlerts: List<FieldWithBoundaryAndLastWorkType>,
        ownershipAlerts: List<CustomAlertResponse>,
        organizationFilterEnabled: Boolean,
        sortAscending: Boolean,
        shouldIncludeHidden: Boolean
    ) = viewModel.buildAlerts(
        notifications,
        nizoAlerts,
        machineServerId,
        ownershipAlerts,
        organizationFilterEnabled,
        sortAscending,
        shouldIncludeHidden
    )
}
