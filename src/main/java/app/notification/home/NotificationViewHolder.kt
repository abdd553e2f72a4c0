/*
 * Base holder for notification rows; subclasses render a possibly null item and whether the row
 * starts expanded.
 */
package app.notification.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationBase

abstract class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: NotificationBase?, isExpanded: Boolean)
    companion object {
        const val BASE_VIEW_TYPE = 0
    }
}
