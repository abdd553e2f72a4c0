/*
 * Contract for turning one severity switch of one notification type on or off.
 */
package app.ui.listeners

import com.wellatec.myoperations.utility.NotificationCategory

interface NotificationSeverityUpdater {
    fun setSeverityEnabled(
        type: NotificationCategory,
        severity: String,
        enabled: Boolean
    )
}
