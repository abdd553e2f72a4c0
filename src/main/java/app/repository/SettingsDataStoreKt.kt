package app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level property delegate for preferences DataStore
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
  name = "settings" // Name for the DataStore file
)
