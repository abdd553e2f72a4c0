/*
 * Presents a geofence or curfew entity as a NotificationItem, taking its title from plainTitle and
 * its priority, colour and date text from the shared helpers, all recomputed on each read.
 */
package app.notifications

import app.model.GroupedNotificationsEntity
import com.wellatec.myoperations.utility.NotificationUtils

data class GeofenceOrCurfewNotification(override val notification: GroupedNotificationsEntity) :
    NotificationBase(),
    NotificationItem {

    override val title: String
        get() = notification.plainTitle

    override val priority: Int
        get() = NotificationUtils.getAlertIcon(notification)

    override val colorCode: Int
        get() = NotificationItem.NotificationFormatter.colorCodeOf(this)

    /**
     * Three parts: plainTitle, a blank line, the typeDescription detail looked up in
     * minimizedNotifications (an empty list when that is null), then the machine name on its own
     * line.
     */
    override val body: String
        get() = "${notification.plainTitle}\n\n${
            NotificationUtils.findAdditionalDetailValue(
                "typeDescription", notification.minimizedNotifications ?: emptyList()
            )
        }\n${notification.machineName}"

    override val id: String
        get() = notification.id

    override val sortDateText: String
        get() = NotificationItem.NotificationFormatter.formatSortDate(this)
}
