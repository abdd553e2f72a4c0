/*
 * Wraps a setup-file notification as a list entry whose display values are read from the entity on
 * each access.
 */
package app.notification

import com.wellatec.myoperations.utility.NotificationUtils
import app.model.GroupedNotificationsEntity
import org.joda.time.DateTime

/**
 * Notification for a setup file
 */
data class SetupFileNotification(override val notification: GroupedNotificationsEntity) : ListItem(), NotificationItem {
    override val title: String get() = notification.plainTitle
    override val sortKey: Int get() = NotificationUtils.getAlertIcon(notification)
    /**
     * The description is the plain title, a blank line, then the text and the machine name on
     * separate lines.
     */
    override val description: String get() = "${notification.plainTitle}\n\n${notification.text}\n${notification.machineName}"
    override val sortDate: DateTime? get() = notification.sortDate
    override val id: String get() = notification.id
}
