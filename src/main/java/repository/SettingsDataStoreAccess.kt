package repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.repository.settingsDataStore

/** The app's settings store, in the call form that the push service uses. */
fun Context.getSettingsDataStore(): DataStore<Preferences> = settingsDataStore
