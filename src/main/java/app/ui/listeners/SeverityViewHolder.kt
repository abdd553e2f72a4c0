/*
 * Row holder showing one category's title and its four severity switches. bind sets each switch
 * from the item, then attaches a fresh listener built from this holder and the item's category.
 * Because holders are recycled between categories, the listeners are replaced on every bind.
 */
package app.ui.listeners

import app.ui.listeners.NotificationSeverityUpdater as UpdateListener
import android.view.View
import android.widget.TextView

import com.wellatec.myoperations.R
import com.wellatec.myoperations.home_menu.sub_menus.notifications.NotificationSettingsSeverityItem

import fieldworklist.CheckedChangeDispatcher
import app.tags.equipment.CheckItemListener
import app.ui.listeners.NotificationSwitchListener
import app.ui.listeners.NotificationSwitchListener as SeverityCheckedListener

class SeverityViewHolder(view: View, updateListener: UpdateListener) : NotificationSettingsViewHolder(view, updateListener) {

    companion object {
        const val defaultFlag = 0
    }

    val titleView: TextView = view.findViewById(R.id.notification_settings_type_title)
    val highSeverityItem: NotificationSettingsSeverityItem = view.findViewById(R.id.notification_settings_high_severity)
    val mediumSeverityItem: NotificationSettingsSeverityItem = view.findViewById(R.id.notification_settings_medium_severity)
    val lowSeverityItem: NotificationSettingsSeverityItem = view.findViewById(R.id.notification_settings_low_severity)
    val infoSeverityItem: NotificationSettingsSeverityItem = view.findViewById(R.id.notification_settings_info_severity)

    override fun bind(item: NotificationSettingsItem) {
        // The adapter sends every item that is not a custom-alerts row here, which with two
        // subtypes means only severity rows; any other item would throw ClassCastException.
        val severityItem = item as NotificationSettingsItem.PushNotificationSettingsUiItems
        titleView.setText(severityItem.notificationType.title)
        val switches = mutableListOf(highSeverityItem, mediumSeverityItem, lowSeverityItem, infoSeverityItem)
        // A recycled holder still carries listeners from its previous category, so they are
        // removed before the states are set; otherwise setting the states would fire them.
        switches.forEach { it.switch.setOnCheckedChangeListener(null) }
        highSeverityItem.switch.isChecked = severityItem.highSeverityPushNotificationsEnabled
        mediumSeverityItem.switch.isChecked = severityItem.mediumSeverityPushNotificationsEnabled
        lowSeverityItem.switch.isChecked = severityItem.lowSeverityPushNotificationsEnabled
        infoSeverityItem.switch.isChecked = severityItem.infoSeverityPushNotificationsEnabled
        // Listeners are attached only after all four states are set, so the assignments above
        // trigger none of them.
        highSeverityItem.switch.setOnCheckedChangeListener(SeverityCheckedListener(this, severityItem.notificationType))
        mediumSeverityItem.switch.setOnCheckedChangeListener(NotificationSwitchListener(this, severityItem.notificationType, 4))
        lowSeverityItem.switch.setOnCheckedChangeListener(CheckItemListener(this, severityItem.notificationType, 1))
        infoSeverityItem.switch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, severityItem.notificationType, 5))
    }
}
