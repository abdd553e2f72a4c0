/*
 * Writes one serialized string under the given preferences key when invoked, replacing any value
 * already stored there.
 */
package app.managers

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class StoreUserPreferencesJob(
    private val dataStore: MutablePreferences,
    private val key: Preferences.Key<String>,
    private val serialized: String
) {
    suspend operator fun invoke() {
        dataStore[key] = serialized
    }
}
