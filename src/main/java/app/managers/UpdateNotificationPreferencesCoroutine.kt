/*
 * Sends one user's notification preferences to the notification service and logs the result.
 * invoke blocks the calling thread on call.execute until the service answers. An error status is
 * logged as a failure, and an IOException is caught and logged with its cause; other exceptions
 * reach the caller.
 */
package app.managers

import com.wellatec.api.axiom.generated.v3.UserNotificationPreferences
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException

class UpdateNotificationPreferencesCoroutine (

    private val repository: NotificationsRepository,
    private val preferences: UserNotificationPreferences
){

    operator fun invoke() {

        val call = repository.notificationService.updateNotificationPreference(preferences.id, preferences)
        try {
            val response = call.execute()
            // isSuccessful is false for non-2xx statuses, which are only logged, not thrown.
            val updated = response.isSuccessful
            if(updated) AppLogger.logDebug(repository.tag, "Updated UserNotificationPreferences for "+preferences.name)
            else AppLogger.logDebug(repository.tag, "Error updating UserNotificationPreferences for "+preferences.name)
        }
        catch(e: IOException) {
            val msg = "Error updating UserNotificationPreferences for "+preferences.name
            AppLogger.logger?.debug(repository.tag + " - " + msg, e)
        }
    }
}
