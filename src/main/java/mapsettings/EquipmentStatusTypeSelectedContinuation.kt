/*
 * Stores the chosen equipment status type as a string preference, under the given key, in the
 * application's settings data store.
 */
package mapsettings

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.repository.settingsDataStore

class EquipmentStatusTypeSelectedContinuation internal constructor(
    private val viewModel: MapSettingsSharedViewModel,
    private val uiKey: String,
    private val type: EquipmentStatus
) {
    suspend operator fun invoke() {
        val settingsRepository = viewModel.settingsRepository
        val typeName = type.name
        val settingsKey = stringPreferencesKey(uiKey)
        // DataStore edit suspends until the change is committed; the enum name is stored so that
        // EquipmentStatus.valueOf can read it back.
        viewModel.myOperationApplication.settingsDataStore.edit { preferences ->
            preferences[settingsKey] = typeName
        }
    }
}
