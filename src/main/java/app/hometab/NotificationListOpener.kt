/*
 * Answers a notification list request by showing a new notification list dialog through the
 * fragment's child fragment manager under a fixed tag.
 */
package app.hometab

import notifications.NotificationListFragment as NotificationListDialog
import severenotifications.NotificationListRequestListener

class NotificationListOpener(private val fragment: HomeTabFragment2): NotificationListRequestListener {

  override fun onNotificationListRequested() {
    NotificationListDialog().show(fragment.childFragmentManager, "notification list dialog")
  }
}
