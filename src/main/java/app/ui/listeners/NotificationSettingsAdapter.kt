/*
 * Adapter for the notification settings list that picks one of two row holders by item subtype and
 * lets NotificationSettingsDiffCallback diff submitted lists. Every holder it creates gets the
 * same update listener, so a switch change in any row is reported back to whoever built the
 * adapter.
 */
package app.ui.listeners

import app.ui.listeners.NotificationSeverityUpdater as UpdateListener
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.wellatec.myoperations.R

class NotificationSettingsAdapter(private val updateListener: UpdateListener): ListAdapter<NotificationSettingsItem, NotificationSettingsViewHolder>(NotificationSettingsDiffCallback()) {
    companion object {
        /**
         * Layout resource IDs double as view type values, so onCreateViewHolder can match the
         * number returned by getItemViewType directly.
         */
        val severityViewType = R.layout.notification_settings_viewholder
        val customAlertsViewType = R.layout.notification_settings_custom_alerts_viewholder
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NotificationSettingsItem.PushNotificationSettingsCustomAlerts -> customAlertsViewType
            else -> severityViewType
        }
    }

    /**
     * Any assignment runs ObservableBooleanProperty.afterChange, which calls notifyDataSetChanged
     * and rebinds every visible row.
     */
    private var arePushNotificationsEnabled : Boolean by ObservableBooleanProperty(true, this)

    override fun onBindViewHolder(holder: NotificationSettingsViewHolder, position: Int) {
        val item = getItem(position)
        val arePushNotificationsEnabledLocal = this.arePushNotificationsEnabled
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSettingsViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val listener = updateListener
        return when (viewType) {
            severityViewType -> SeverityViewHolder(inflater.inflate(R.layout.notification_settings_viewholder, parent, false), listener)
            customAlertsViewType -> CustomAlertsViewHolder(inflater.inflate(R.layout.notification_settings_custom_alerts_viewholder, parent, false), listener)
            else -> throw RuntimeException("Unknown notification settings type!")
        }
    }
}
