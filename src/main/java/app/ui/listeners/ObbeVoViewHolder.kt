package app.ui.listeners

import app.ui.listeners.NotificationSeverityUpdater as UpdateListener
import app.ui.listeners.NotificationToggleListener as ObbeVoCheckedListener
import android.view.View
import android.widget.TextView

import com.wellatec.myoperations.R
import com.wellatec.myoperations.home_menu.sub_menus.notifications.NotificationSettingsSeverityItem

class ObbeVoViewHolder(view: View, updateListener: UpdateListener) : NotificationSettingsViewHolder(view, updateListener) {

    val titleView: TextView = view.findViewById(R.id.notification_settings_type_title)
    val obbeVoItem: NotificationSettingsSeverityItem = view.findViewById(R.id.notification_custom_alerts)

    override fun bind(item: NotificationSettingsItem) {
        val alerts = item as NotificationSettingsItem.PushNotificationSettingsObbeVo

        titleView.setText(alerts.notificationType.title)
        obbeVoItem.switch.isChecked = alerts.obbeVoPushNotificationsEnabled
        obbeVoItem.switch.setOnCheckedChangeListener(ObbeVoCheckedListener(this))
    }
}
