/*
 * Stores one severity switch change for one notification type, then syncs preferences in the
 * background.
 */
package app.ui.listeners

import com.wellatec.myoperations.utility.NotificationCategory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpdateSeverityCoroutine(
    private val viewModel: PushNotificationSettingsViewModel,
    private val type: NotificationCategory,
    private val severity: String,
    private val isEnabled: Boolean,
    private val isOrgOnly: Boolean
) {

    suspend operator fun invoke() {
        viewModel
            .notificationsRepository
            .updateStoredNotificationSettings(
                type,
                severity,
                isEnabled,
                isOrgOnly
            )

        // The sync runs in the global scope on the IO dispatcher; invoke returns once the local
        // write finishes, without waiting for the sync or seeing its result.
        GlobalScope.launch(viewModel.dispatcherProvider.io()) {
            SyncPreferencesCoroutine(viewModel).invoke()
        }
    }
}
