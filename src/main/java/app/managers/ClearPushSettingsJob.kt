/*
 * Removes the stored push-notification settings entry from the given mutable preferences when
 * invoked, leaving all other keys untouched.
 */
package app.managers

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class ClearPushSettingsJob(private val dataStore: MutablePreferences) {

    suspend operator fun invoke() {
        val prefKey = stringPreferencesKey("PUSH_NOTIFICATIONS_PREFERENCES")
        dataStore.remove(prefKey)
    }
}
