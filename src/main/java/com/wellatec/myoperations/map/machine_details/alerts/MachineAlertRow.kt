package com.wellatec.myoperations.map.machine_details.alerts

import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import app.model.GroupedNotificationsEntity

sealed class MachineAlertRow {
    data class GarreMexEmptyState(val emptyMessage: String) : MachineAlertRow()
    data class GarreMexSectionHeader(val boldedText: String, val grayText: String) : MachineAlertRow()
    data class GarreMexDayHeader(val dateText: String) : MachineAlertRow()
    data class GarreMexCustomAlert(
        val alertId: String?,
        val speedAlert: CustomAlertCriteria?,
        val idleAlert: CustomAlertCriteria?,
        val machineId: String,
        val editCustomAlertPerms: Boolean,
        val enableIdleAlert: Boolean,
        val enableSpeedAlert: Boolean
    ) : MachineAlertRow()

    data class GarreMexItem(
        val notificationsEntity: GroupedNotificationsEntity,
        val fieldNotificationHappenedIn: FieldWithBoundaryAndLastWorkType?
    ) : MachineAlertRow()
}
