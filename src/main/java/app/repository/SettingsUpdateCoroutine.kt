/*
 * Sets one string preference on a mutable preferences object, overwriting any value already under
 * that key.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun settingsUpdateCoroutine(
  preferences: MutablePreferences,
  key: Preferences.Key<String>,
  value: String
) {
  preferences[key] = value
}
