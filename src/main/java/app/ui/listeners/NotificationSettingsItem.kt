/*
 * Rows of the settings list: a severity row holds four on/off flags for one category, a
 * custom-alerts row holds one flag, and both expose their category. The adapter maps each subtype
 * to its own layout.
 */
package app.ui.listeners

import com.wellatec.myoperations.utility.NotificationCategory

sealed class NotificationSettingsItem {
    abstract val notificationType: NotificationCategory

    data class PushNotificationSettingsUiItems(
            override val notificationType: NotificationCategory,
            val highSeverityPushNotificationsEnabled: Boolean,
            val mediumSeverityPushNotificationsEnabled: Boolean,
            val lowSeverityPushNotificationsEnabled: Boolean,
            val infoSeverityPushNotificationsEnabled: Boolean
    ): NotificationSettingsItem()

    data class PushNotificationSettingsCustomAlerts(
            override val notificationType: NotificationCategory,
            val customAlertsPushNotificationsEnabled: Boolean
    ): NotificationSettingsItem()
}
