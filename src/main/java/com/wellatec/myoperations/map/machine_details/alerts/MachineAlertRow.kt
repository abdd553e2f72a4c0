/*
 * Models every kind of row in a machine's alert list as one subtype of a sealed hierarchy, so a
 * `when` over a row can cover the empty, header, day, custom-alert and notification cases
 * exhaustively.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import app.model.GroupedNotificationsEntity

sealed class MachineAlertRow {
    data class EmptyState(val emptyMessage: String) : MachineAlertRow()
    data class SectionHeader(val boldedText: String, val grayText: String) : MachineAlertRow()
    data class DayHeader(val dateText: String) : MachineAlertRow()
    /**
     * Speed and idle criteria are nullable apart from their enable flags, so a row can hold a flag
     * without matching criteria.
     */
    data class CustomAlertItem(
        val alertId: String?,
        val speedAlert: CustomAlertCriteria?,
        val idleAlert: CustomAlertCriteria?,
        val machineId: String,
        val editCustomAlertPerms: Boolean,
        val enableIdleAlert: Boolean,
        val enableSpeedAlert: Boolean
    ) : MachineAlertRow()

    /**
     * The field is optional, so a row may carry a grouped notification with no field attached.
     */
    data class NotificationAlertItem(
        val notificationsEntity: GroupedNotificationsEntity,
        val fieldNotificationHappenedIn: FieldWithBoundaryAndLastWorkType?
    ) : MachineAlertRow()
}
