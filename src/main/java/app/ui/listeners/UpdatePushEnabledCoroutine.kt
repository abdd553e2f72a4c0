package app.ui.listeners

class UpdatePushEnabledCoroutine(
    val viewModel: PushNotificationSettingsViewModel,
    val enabled: Boolean
) {

    /**
     * Writes only the global toggle and starts no preference sync.
     */
    suspend operator fun invoke() {
        viewModel
            .settingsRepository
            .updateSetting(
                "PUSH_NOTIFICATIONS_ENABLED",
                enabled
            )
    }
}
