/*
 * Presents a machine alert as a NotificationItem, combining the grouped entity with machine
 * details passed in by the caller. The title comes from the machineName argument rather than the
 * entity, while priority, colour and date text use the same helpers as the other notification
 * types.
 */
package app.notifications

import app.model.GroupedNotificationsEntity
import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.utility.NotificationUtils

data class MachineNotification(
    override val notification: GroupedNotificationsEntity,
    val icon: EquipmentIcon?,
    val field: FieldWithBoundaryAndLastWorkType?,
    val machineName: String,
    val machineMake: String?,
    val machineModel: String?,
    val machineType: String?,
    val machineVin: String?,
    val machineServerId: String?,
    val isCustomAlert: Boolean
) :
    NotificationBase(),
    NotificationItem {

    /**
     * These three values are read once at construction, and as body properties of a data class
     * they are left out of equals, hashCode and copy.
     */
    val sourceLabel: String = notification.occurrences
    val sourceDetail: String = notification.engineHours
    val sourceStatus: String = notification.durationSeconds

    override val title: String
        get() = machineName

    override val priority: Int
        get() = NotificationUtils.getAlertIcon(notification)

    override val colorCode: Int
        get() = NotificationItem.NotificationFormatter.colorCodeOf(this)

    /**
     * The fault code, display title and display text are separated by blank lines.
     */
    override val body: String
        get() = "${notification.faultCode}\n\n${notification.displayTitle}\n\n${notification.displayText}"

    /**
     * Unlike GenericNonMachineNotification, the id is nullable here.
     */
    override val id: String?
        get() = notification.id

    override val sortDateText: String
        get() = NotificationItem.NotificationFormatter.formatSortDate(this)
}
