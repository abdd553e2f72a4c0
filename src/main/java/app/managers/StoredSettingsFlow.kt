/*
 * Turns each emitted Preferences snapshot into the list of push-notification settings stored as
 * JSON under one key. Collecting wraps the downstream collector, and each snapshot is parsed with
 * the repository's Gson and list type, then filtered to the repository's supported types.
 */
package app.managers

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.managers.PushNotificationSettingsForType as ApiResponse

class StoredSettingsFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val repository: NotificationsRepository
) : Flow<List<ApiResponse>> {
    override suspend fun collect(collector: FlowCollector<List<ApiResponse>>) {
        upstream.collect(StoredSettingsCollector(collector, key, repository))
    }

    private class StoredSettingsCollector(
        private val downstream: FlowCollector<List<ApiResponse>>,
        private val key: Preferences.Key<String>,
        private val repository: NotificationsRepository
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val storedValue = value.get(key)

            val preferenceList: List<ApiResponse>? = repository.gson
                .fromJson(storedValue, repository.preferenceListType)
            // A missing key or a JSON null gives an empty list rather than null, so an absent key
            // emits [].
            val result = preferenceList?.filter { pref ->
                pref.type.let { repository.supportedTypes.contains(it) }
            } ?: listOf()
            downstream.emit(result)
        }
    }
}
