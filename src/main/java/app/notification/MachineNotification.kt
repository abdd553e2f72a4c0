/*
 * Wraps a machine-linked notification together with the machine's icon, field, identity strings
 * and custom-alert flag supplied by the caller. Display values are taken from the wrapped entity.
 * Only the constructor parameters take part in the data-class equals, hashCode and copy.
 */
package app.notification

import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.utility.NotificationUtils
import app.model.GroupedNotificationsEntity
import org.joda.time.DateTime

/**
 * Notification linked to a machine.
 */
data class MachineNotification(override val notification: GroupedNotificationsEntity,
                                        val icon: EquipmentIcon?,
                                        val fieldNotificationHappenedIn: FieldWithBoundaryAndLastWorkType?,
                                        val machineName: String,
                                        val machineMake: String,
                                        val machineModel: String,
                                        val machineType: String,
                                        val machineVin: String,
                                        val machineServerId: String?,
                                        val isCustomAlert: Boolean) : ListItem(), NotificationItem {
    /**
     * These three values are copied from the entity once, when the object is built, unlike the
     * get() properties below, which read the entity on each access. Because they are body
     * properties, they are left out of equals and copy.
     */
    val occurrences = notification.occurrences
    val engineHours = notification.engineHours
    val durationSeconds = notification.durationSeconds
    /**
     * The title comes from the machineName parameter, not from the entity.
     */
    override val title: String get() = machineName
    override val sortKey: Int get() = NotificationUtils.getAlertIcon(notification)
    override val description: String get() = "${notification.faultCode}\n\n${notification.displayTitle}\n\n${notification.displayText}"
    override val sortDate: DateTime? get() = notification.sortDate
    override val id: String get() = notification.id
}
