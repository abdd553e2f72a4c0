/*
 * Builds the notification list from the expanded flag. Expanded gives a copy of the data with
 * NullNotificationMarker added last; collapsed gives only the marker.
 */
package app.hometab

import app.notifications.NotificationBase
import app.notifications.NullNotificationMarker

class ActualNotificationDataCoroutine : suspend (List<NotificationBase>, Boolean) -> List<NotificationBase> {
    override suspend operator fun invoke(data: List<NotificationBase>, expanded: Boolean): List<NotificationBase> {
        return if (expanded) {
            // The add goes to a new ArrayList, so the caller's list is not changed. For example,
            // [a, b] becomes [a, b, marker].
            val list = ArrayList(data)
            list.add(NullNotificationMarker)
            list
        } else {
            listOf(NullNotificationMarker)
        }
    }
}
