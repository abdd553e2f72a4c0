package app.ui.listeners

import androidx.recyclerview.widget.DiffUtil

class NotificationSettingsDiffCallback : DiffUtil.ItemCallback<NotificationSettingsItem>() {
    override fun areItemsTheSame(oldItem: NotificationSettingsItem, newItem: NotificationSettingsItem) =
            oldItem == newItem

    override fun areContentsTheSame(oldItem: NotificationSettingsItem, newItem: NotificationSettingsItem): Boolean {
        // only severity items are compared; any two other items count as equal here
        return (oldItem as? NotificationSettingsItem.PushNotificationSettingsUiItems) ==
                (newItem as? NotificationSettingsItem.PushNotificationSettingsUiItems)
    }
}
