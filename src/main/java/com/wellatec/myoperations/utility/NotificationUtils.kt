/*
 * Reads values from notification data and picks the drawable resources that style a grouped
 * notification. The background and main-icon choices test the low-fuel flag and a description
 * check for the diesel exhaust fluid phrase before looking at severity, while the alert icon uses
 * severity alone. Every severity mapping throws IllegalArgumentException for a null or
 * unrecognised severity, because null becomes an empty string that no branch matches.
 */
package com.wellatec.myoperations.utility

import app.model.GroupedNotificationsEntity
import com.wellatec.api.axiom.generated.v3.AdditionalDetail
import com.wellatec.api.axiom.generated.v3.MinimizedNotification
import com.wellatec.myoperations.R

object NotificationUtils {

    /**
     * Flattens the additional details of all notifications in list order and returns the value of
     * the first detail whose name equals detailName ignoring case, or an empty string when nothing
     * matches, including for an empty list.
     */
    fun findAdditionalDetailValue(detailName: String, notifications: List<MinimizedNotification>): String {
        val allAdditionalDetails = mutableListOf<AdditionalDetail>().apply {
            notifications.forEach { notification ->
                notification.additionalDetails.forEach { addDetail ->
                    add(addDetail)
                }
            }
        }
        // Filter the list for details with the given name and check if there is any
        val foundDetail = allAdditionalDetails.firstOrNull { it.name.equals(detailName, ignoreCase = true) }

        // Return the value if found, or an empty string otherwise
        return foundDetail?.value ?: ""
    }

    fun getNotificationBackground(notification: GroupedNotificationsEntity): Int {
        return if (notification.isLowFuel || notification.hasDescriptionMatching(listOf("diesel exhaust fluid is")))
            R.drawable.rounded_corners_radius_4_shaded_gray
        else
            when (notification.severity ?: "") {
                "NONE" -> R.drawable.rounded_corners_radius_4_shaded_blue
                "HIGH" -> R.drawable.rounded_corners_radius_4_shaded_red
                "MEDIUM" -> R.drawable.rounded_corners_radius_4_shaded_yellow
                "LOW" -> R.drawable.rounded_corners_radius_4_shaded_gray
                else -> throw IllegalArgumentException("Unknown notification severity!")
            }
    }

    fun getAlertIcon(notification: GroupedNotificationsEntity): Int {
        return when (notification.severity ?: "") {
            "NONE" -> R.drawable.icon_alert_blue_avg
            "HIGH" -> R.drawable.icon_alert_red_avg
            "MEDIUM" -> R.drawable.icon_alert_yellow_avg
            "LOW" -> R.drawable.icon_alert_gray_avg
            else -> throw IllegalArgumentException("Unknown notification severity: ${notification.severity}")
        }
    }

    fun getNotificationIcon(notification: GroupedNotificationsEntity): Int {
        // Low fuel is tested before the diesel exhaust fluid match, so a notification with both
        // gets the fuel icon; LOW and NONE share the same info icon.
        return if (notification.isLowFuel)
            R.drawable.icon_fuel_avg
        else
            if (notification.hasDescriptionMatching(listOf("diesel exhaust fluid is")))
                R.drawable.icon_def_avg
            else
                when (notification.severity ?: "") {
                    "NONE" -> R.drawable.icon_dtc_info_avg
                    "HIGH" -> R.drawable.icon_dtc_stop_avg
                    "MEDIUM" -> R.drawable.icon_dtc_service_avg
                    "LOW" -> R.drawable.icon_dtc_info_avg
                    else -> throw IllegalArgumentException("Unknown notification severity: ${notification.severity}")
                }
    }
}
