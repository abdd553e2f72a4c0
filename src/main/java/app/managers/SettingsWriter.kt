/*
 * Writes one serialized string under one DataStore key when passed to edit, replacing whatever
 * value that key held.
 */
package app.managers

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SettingsWriter(
    private val key: Preferences.Key<String>,
    private val serialized: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        settings[key] = serialized
    }
}
