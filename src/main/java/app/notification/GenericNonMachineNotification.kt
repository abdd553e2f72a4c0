/*
 * Wraps a notification that is not tied to a machine as a list entry, reading every display value
 * from the wrapped entity each time it is accessed.
 */
package app.notification

import com.wellatec.myoperations.utility.NotificationUtils
import app.model.GroupedNotificationsEntity
import org.joda.time.DateTime

/**
 * Notification that is not tied to a machine.
 */
data class GenericNonMachineNotification(override val notification: GroupedNotificationsEntity) : ListItem(), NotificationItem {
    override val title: String get() = notification.displayTitle
    override val sortKey: Int get() = NotificationUtils.getAlertIcon(notification)
    /**
     * The description joins the raw title and text with a blank line between them.
     */
    override val description: String get() = "${notification.title}\n\n${notification.text}"
    override val sortDate: DateTime? get() = notification.sortDate
    override val id: String get() = notification.id
}
