/*
 * Turns a stream of preference snapshots into a stream of one string-set setting, using an empty
 * set when the key is absent. Each collect subscribes to the upstream again and wraps the
 * downstream collector, so every snapshot produces exactly one emission, even when the value
 * repeats.
 */
package app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingSetFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Set<String>>
) : Flow<Set<String>> {

    private val defaultValue: Set<String> = emptySet()

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(SettingSetCollector(collector, key, defaultValue))
    }

    /**
     * This collector does no de-duplication; SettingsRepository adds that with
     * distinctUntilChanged.
     */
    private class SettingSetCollector(
        private val collector: FlowCollector<Set<String>>,
        private val key: Preferences.Key<Set<String>>,
        private val defaultValue: Set<String>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val settingValue = value[key] ?: defaultValue
            collector.emit(settingValue)
        }
    }
}
