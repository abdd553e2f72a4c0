/*
 * Reads and writes app settings kept in a Preferences DataStore, keyed by setting name. Each read
 * builds a typed key from the name. It then wraps the store's data stream in a small flow that
 * substitutes a default for an absent key. Finally it drops repeated values, so collectors see
 * only changes to that one setting. Writes go through edit, which makes the data stream emit a new
 * snapshot and so updates every observer.
 */
package app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class SettingsRepository(private val settingsDao: DataStore<Preferences>) {
    /**
     * When the key is unset, observers see an empty set, which SettingSetFlow supplies.
     */
    fun observeSetting(settingName: String,): Flow<Set<String>> {
        val settingsKey= stringSetPreferencesKey(settingName)
        // A change to any other key re-emits the same value for this one, and distinctUntilChanged
        // filters that repeat out.
        return SettingSetFlow(settingsDao.data, settingsKey).distinctUntilChanged()
    }

    fun getSetting(
        settingName: String,
        defaultValue: String,
    ): Flow<String> {
        val settingsKey = stringPreferencesKey(settingName)
        return StringSettingFlow(settingsDao.data, settingsKey, defaultValue).distinctUntilChanged()
    }

    /**
     * This works like SettingSetFlow, but for a string key with a default chosen by the caller.
     */
    private class StringSettingFlow(
        private val upstream: Flow<Preferences>,
        private val key: Preferences.Key<String>,
        private val defaultValue: String
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(StringSettingCollector(collector, key, defaultValue))
        }

        private class StringSettingCollector(
            private val collector: FlowCollector<String>,
            private val key: Preferences.Key<String>,
            private val defaultValue: String
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val settingValue = value[key] ?: defaultValue
                collector.emit(settingValue)
            }
        }
    }

    /**
     * Observes the boolean value of the specified setting, emitting [defaultValue] while it is not set.
     *
     * @param settingName name of the setting to observe
     */
    fun observeBooleanSetting(
        settingName: String,
        defaultValue: Boolean,
    ): Flow<Boolean> {
        val settingsKey= booleanPreferencesKey(settingName)
        return BooleanSettingFlow(settingsDao.data, settingsKey, defaultValue).distinctUntilChanged()
    }

    /**
     * This is the boolean version of the same wrapper; the caller's default stands in for an
     * absent key.
     */
    private class BooleanSettingFlow(
        private val upstream: Flow<Preferences>,
        private val key: Preferences.Key<Boolean>,
        private val defaultValue: Boolean
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanSettingCollector(collector, key, defaultValue))
        }

        private class BooleanSettingCollector(
            private val collector: FlowCollector<Boolean>,
            private val key: Preferences.Key<Boolean>,
            private val defaultValue: Boolean
        ) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                val settingValue = value[key] ?: defaultValue
                collector.emit(settingValue)
            }
        }
    }

    /**
     * Stores [value] as the boolean setting [name].
     */
    suspend fun updateSetting(name: String, value: Boolean) {
        val settingsKey= booleanPreferencesKey(name)
        // Writing false stores false rather than removing the key, so observers then see false and
        // not their default.
        settingsDao.edit { it[settingsKey] = value }
    }

    /**
     * Adds or removes one string in a string-set setting. The read, change and write all happen
     * inside a single edit, so another edit cannot slip in between the read and the write.
     */
    suspend fun updateStringSetSetting(settingName: String, value: String, add: Boolean) {
        val settingsKey= stringSetPreferencesKey(settingName)
        settingsDao.edit {
            // The stored set is read-only, so it is copied before changing it; an absent key
            // starts from an empty set. For example, a stored {a} with b added becomes {a, b}.
            val hashset = it[settingsKey]?.toMutableSet() ?: LinkedHashSet<String>()
            if (add) {
                hashset.add(value)
            } else {
                hashset.remove(value)
            }
            // The set is written back even when remove found nothing. So removing from an unset
            // key stores an empty set.
            it[settingsKey] = hashset
        }
    }

}
