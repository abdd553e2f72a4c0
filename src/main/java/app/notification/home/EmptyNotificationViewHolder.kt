/*
 * Holder for the empty-state row; binding leaves its view untouched.
 */
package app.notification.home

import android.view.View
import app.notifications.NotificationBase

class EmptyNotificationViewHolder(view: View) : NotificationViewHolder(view) {
    override fun bind(item: NotificationBase?, isExpanded: Boolean) {
        // no-op
    }
}
