/*
 * Exposes one string setting from a preferences flow as a flow of pairs tagged with an owner key.
 * Collecting it collects the source flow through an inner collector, which reads the key from each
 * preferences snapshot and forwards the owner and value downstream.
 */
package app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapsettings.EquipmentStatusKey

class KeyedSettingFlow2(
    private val allSettingsReader: Flow<Preferences>,
    private val targetKeyValueOwner: EquipmentStatusKey,
    private val keyToFind: Preferences.Key<String>,
    private val defaultValue: String
) : Flow<Pair<Any, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, String>>) {
        // Nothing is read until collect is called, and each collection starts a new collection of
        // the source flow.
        allSettingsReader.collect(KeyedSettingCollector(collector, targetKeyValueOwner, keyToFind, defaultValue))
    }

    internal class KeyedSettingCollector(
        private val collector: FlowCollector<Pair<Any, String>>,
        private val targetKeyValueOwner: Any,
        private val keyToFind: Preferences.Key<String>,
        private val defaultValue: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Falls back to the default when the key is not set
            val settingValue = value[keyToFind] ?: defaultValue
            collector.emit(Pair(targetKeyValueOwner, settingValue))
        }
    }
}
