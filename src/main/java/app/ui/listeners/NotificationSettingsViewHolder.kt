/*
 * Base row holder; subclasses bind an item and report switch changes through the shared
 * updateListener.
 */
package app.ui.listeners

import app.ui.listeners.NotificationSeverityUpdater as UpdateListener
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class NotificationSettingsViewHolder(view: View, val updateListener: UpdateListener): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: NotificationSettingsItem)
}
