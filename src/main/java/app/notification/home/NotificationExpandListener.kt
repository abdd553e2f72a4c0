/*
 * Single-method callback reporting that a notification id was expanded or collapsed.
 */
package app.notification.home

fun interface NotificationExpandListener {
    fun onExpandedChanged(notificationId: String, isExpanded: Boolean)
}
