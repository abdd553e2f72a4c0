package app.ui.listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class NotificationSettingsViewHolder(view: View, val updateListener: UpdateListener): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: NotificationSettingsItem)
}
