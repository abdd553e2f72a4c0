/*
 * Lists notification categories, each pairing an event type string with a string resource for its
 * title. From the event type it derives the name under which a user's push preference for that
 * category is stored.
 */
package com.wellatec.myoperations.utility

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

/**Enum class can be extended with more notification categories.
 * Note that [title] is a resource id.*/
enum class NotificationCategory(
    val eventType: String,
    @StringRes val title: Int,
) {
    ANNOUNCEMENT("ANNOUNCEMENT", R.string.notification_category_announcement),
    CURFENCE_ALERT("CURFENCE_ALERT", R.string.notification_category_curfence),
    CUSTOM_ALERT("CUSTOM_ALERT", R.string.CUSTOM_ALERTS),
    /**
     * DTC_ALERT and DTC_EVENT share one title, so two categories can show the same label.
     */
    DTC_ALERT("DTC_ALERT", R.string.notification_category_dtc),
    DTC_EVENT("DTC_EVENT", R.string.notification_category_dtc),
    EQUIPMENT("EQUIPMENT", R.string.notification_category_equipment_management),
    FIELD_IMAGERY("FIELD_IMAGERY", R.string.notification_category_field_imagery),
    FIELD_OPERATIONS("FIELD_OPERATIONS", R.string.IWP_WORK),
    FILE("FILE", R.string.notification_category_file_management),
    FINANCIAL("FINANCIAL", R.string.FINANCIAL),
    MAINTENANCE_ALERT("MAINTENANCE_ALERT", R.string.notification_category_machine_maintenance),
    MACHINE_INSIGHTS("MACHINE_INSIGHTS", R.string.MACHINE_INSIGHTS_TITLE),
    ORGANIZATION("ORGANIZATION", R.string.notification_category_organization_management),
    PEST("PEST", R.string.notification_category_pest_management),
    SCOUTING("SCOUTING", R.string.notification_category_scouting),
    TASK("TASK", R.string.TASK),
    WEATHER("WEATHER", R.string.notification_category_weather),
    /**
     * In every entry the event type string matches the constant's name.
     */
    UNKNOWN("UNKNOWN", R.string.UNKNOWN);

    fun preferenceName(): String {
        // For example, WEATHER gives MyOperations_Push_Notification_Preference_WEATHER; changing
        // the prefix or an event type changes the stored key.
        return "$USER_NOTIFICATION_PREFERENCES_NAME_PREFIX$eventType"
    }

    companion object {
        const val USER_NOTIFICATION_PREFERENCES_NAME_PREFIX =
            "MyOperations_Push_Notification_Preference_"
    }
}
