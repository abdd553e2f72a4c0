/*
 * Binds a custom-alerts settings row: the type title, and a switch showing whether custom-alert
 * push notifications are on. Toggles are reported through a listener that holds this holder.
 */
package app.ui.listeners

import app.ui.listeners.NotificationSeverityUpdater as UpdateListener
import app.ui.listeners.NotificationToggleListener as CustomAlertsCheckedListener
import android.view.View
import android.widget.TextView

import com.wellatec.myoperations.R
import com.wellatec.myoperations.home_menu.sub_menus.notifications.NotificationSettingsSeverityItem

class CustomAlertsViewHolder(view: View, updateListener: UpdateListener) : NotificationSettingsViewHolder(view, updateListener) {

    val titleView: TextView = view.findViewById(R.id.notification_settings_type_title)
    val customAlertsItem: NotificationSettingsSeverityItem = view.findViewById(R.id.notification_custom_alerts)

    override fun bind(item: NotificationSettingsItem) {
        // Any other item type throws ClassCastException here, so only custom-alerts items can be
        // bound to this holder.
        val alerts = item as NotificationSettingsItem.PushNotificationSettingsCustomAlerts

        titleView.setText(alerts.notificationType.title)
        customAlertsItem.switch.isChecked = alerts.customAlertsPushNotificationsEnabled
        customAlertsItem.switch.setOnCheckedChangeListener(CustomAlertsCheckedListener(this))
    }
}
