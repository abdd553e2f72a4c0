/*
 * Base for notification rows: each subclass binds a nullable item together with the row's expanded
 * flag.
 */
package notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notification.ListItem as NotificationListItem

abstract class NotificationViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: NotificationListItem?, expanded: Boolean)
}
