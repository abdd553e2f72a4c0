package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapsettings.EquipmentStatusKey
import androidx.datastore.preferences.core.Preferences as SettingsReader

// Emits the key paired with the setting's current value, falling back to true when it is unset.
internal class KeyedSettingFlow(
    private val upstream: Flow<SettingsReader>,
    private val key: EquipmentStatusKey,
    private val settingKey: SettingsReader.Key<Boolean>
) : Flow<Pair<Any, Boolean>> {
    /**
     * A missing setting counts as enabled.
     */
    private val defaultValue = true

    override suspend fun collect(collector: FlowCollector<Pair<Any, Boolean>>) {
        // Emits once per upstream SettingsReader, with no deduplication, so repeated equal values
        // are emitted again.
        upstream.collect { settingsReader ->
            val booleanValue = settingsReader[
                settingKey
            ] ?: defaultValue
            val result = Pair(key, booleanValue)
            collector.emit(result)
        }
    }
}
