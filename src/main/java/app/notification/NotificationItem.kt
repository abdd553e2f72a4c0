/*
 * Describes what a notification list entry exposes for display. Implementers supply the title,
 * sort key, description, entity, sort date and id, while priority and formattedDate are derived
 * here from the entity.
 */
package app.notification

import com.wellatec.myoperations.utility.NotificationUtils
import app.model.GroupedNotificationsEntity
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * A notification entry with the values needed to display it.
 */
interface NotificationItem {

    val title: String
    val sortKey: Int
    val priority: Int
        get() = NotificationUtils.getNotificationBackground(notification)
    val description: String
    val notification: GroupedNotificationsEntity
    val formattedDate: String
        get() = DateTimeFormat.shortDateTime().print(notification.sortDate)
    val sortDate: DateTime?
    val id: String
}
