/*
 * Runs the notifications repository's preference sync, which the update coroutines launch after
 * their local writes.
 */
package app.ui.listeners

class SyncPreferencesCoroutine(
    private val viewModel: PushNotificationSettingsViewModel
) {

    suspend operator fun invoke() {
        viewModel.notificationsRepository.syncUpNotificationPreferences()
    }
}
