/*
 * Defines the display contract shared by the notification card types, plus a formatter object that
 * derives date text and background colour from the wrapped entity. Being sealed, its direct
 * implementations must live in this package and module, so a when over it can be exhaustive.
 */
package app.notifications

import app.model.GroupedNotificationsEntity
import com.wellatec.myoperations.utility.NotificationUtils
import org.joda.time.format.DateTimeFormat

sealed interface NotificationItem {

    val title: String

    val priority: Int

    val colorCode: Int

    val body: String

    val notification: GroupedNotificationsEntity

    val sortDateText: String

    val id: String?

    object NotificationFormatter {

        fun formatSortDate(item: NotificationItem): String {
            // Uses Joda's locale-dependent short date-and-time style on the entity's sortDate.
            return DateTimeFormat.shortDateTime().print(item.notification.sortDate)
        }

        fun colorCodeOf(item: NotificationItem): Int = NotificationUtils.getNotificationBackground(item.notification)

    }
}
