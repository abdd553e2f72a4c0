/*
 * Saves the org-only switch, then rewrites every currently enabled severity of each type with the
 * new org-only flag. After that it starts a background preference sync without waiting for it.
 */
package app.ui.listeners

import app.managers.StoredSettingsFlow
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.stringPreferencesKey as settingsKey

class UpdateOrgOnlyCoroutine(
    val viewModel: PushNotificationSettingsViewModel,
    val enabled: Boolean,
    val typeEnabled: Boolean
) {

    suspend operator fun invoke() {
        viewModel
            .settingsRepository
            .updateSetting(
                "ORG_ONLY_PUSH_NOTIFICATIONS_ENABLED",
                enabled
            )

        val notificationsRepository = viewModel.notificationsRepository
        // Reads a single snapshot of the stored settings under this key, so only severities
        // enabled at that moment are rewritten, each with enabled set to typeEnabled; a type
        // holding [HIGH, LOW] with typeEnabled false has both passed with enabled false.
        val preferencesKey = settingsKey("PUSH_NOTIFICATIONS_PREFERENCES")

        // Re-store every enabled severity of every type with the new org-only flag
        StoredSettingsFlow(
            notificationsRepository.dataStore.data,
            preferencesKey,
            notificationsRepository
        )
            .first()
            .forEach { item ->
                item.enabledSeverities.forEach { severity ->
                    viewModel
                        .notificationsRepository
                        .updateStoredNotificationSettings(
                            type = item.type,
                            severity = severity,
                            enabled = typeEnabled,
                            orgOnly = enabled
                        )
                }
            }

        // Launched in the global scope on the IO dispatcher, so invoke returns once the local
        // writes are done, and the sync outlives the caller's coroutine.
        GlobalScope.launch(viewModel.dispatcherProvider.io()) {
            SyncPreferencesCoroutine(viewModel).invoke()
        }
    }
}
