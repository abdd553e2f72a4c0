/*
 * Row holder whose bind ignores both the item and the expansion flag, making the whole row
 * clickable through an OnClickDispatcher built with this holder and 6.
 */
package app.notification.home

import android.view.View
import app.handlers.OnClickDispatcher
import app.hometab.NotificationListOpener
import app.notifications.NotificationBase

class DialogNotificationViewHolder(view: View, val dialogLauncher: NotificationListOpener) : NotificationViewHolder(view) {

    override fun bind(item: NotificationBase?, isExpanded: Boolean) {
        val clickDispatcher = OnClickDispatcher(this, 6)
        itemView.setOnClickListener(clickDispatcher)
    }

    companion object {
        const val DIALOG_VIEW_TYPE = 0
    }
}
