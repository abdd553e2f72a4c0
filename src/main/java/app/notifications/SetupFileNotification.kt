/*
 * Presents a setup-file entity as a NotificationItem, recomputing title, body, priority, colour
 * and date text from the entity on every read, with priority and colour through NotificationUtils.
 */
package app.notifications

import app.model.GroupedNotificationsEntity
import com.wellatec.myoperations.utility.NotificationUtils

data class SetupFileNotification(override val notification: GroupedNotificationsEntity) : NotificationBase(),
    NotificationItem {

    override val title: String
        get() = notification.plainTitle

    override val priority: Int
        get() = NotificationUtils.getAlertIcon(notification)

    override val colorCode: Int
        get() = NotificationItem.NotificationFormatter.colorCodeOf(this)

    /**
     * The plain title, then a blank line, then the text, with the machine name on the final line.
     */
    override val body: String
        get() = "${notification.plainTitle}\n\n${notification.text}\n${notification.machineName}"

    override val id: String?
        get() = notification.id

    override val sortDateText: String
        get() = NotificationItem.NotificationFormatter.formatSortDate(this)
}
