/*
 * Keeps the owning adapter's expandedIds in step with rows, adding an id when expanded and
 * removing it when collapsed.
 */
package app.notification.home

class ExpandedIdTracker(val owner:  HomeNotificationAdapter) : NotificationExpandListener {
    override fun onExpandedChanged(notificationId: String, isExpanded: Boolean) {
        if (isExpanded) {
            owner.expandedIds.add(notificationId)
        } else {
            owner.expandedIds.remove(notificationId)
        }
    }
}
