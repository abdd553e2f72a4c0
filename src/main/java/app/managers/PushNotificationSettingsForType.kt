/*
 * Push notification settings for one category: an id, the enabled severities and an org-only flag.
 */
package app.managers

import com.wellatec.myoperations.utility.NotificationCategory

data class PushNotificationSettingsForType(

    val type: NotificationCategory,
    val id: String,
    val enabledSeverities: Set<String>,
    val orgOnly: Boolean
)
