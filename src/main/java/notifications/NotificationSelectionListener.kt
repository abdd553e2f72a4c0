/*
 * Keeps the adapter's set of expanded notification ids in step with row expand and collapse
 * events.
 */
package notifications

class NotificationSelectionListener(
    private val adapter: NotificationsAdapter
) : ExpandListener {
    override fun onExpandedChanged(notificationId: String, expanded: Boolean) {
        adapter.apply {
            if (expanded) selectedIds.add(notificationId)
            else selectedIds.remove(notificationId)
        }
    }
}
