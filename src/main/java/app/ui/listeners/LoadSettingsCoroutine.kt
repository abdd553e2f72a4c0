/*
 * Makes sure the notifications repository has a push application for the current account name.
 */
package app.ui.listeners

class LoadSettingsCoroutine(
    private val viewModel: PushNotificationSettingsViewModel
) {

    suspend operator fun invoke() {
        viewModel.notificationsRepository.ensurePushApplication(viewModel.application.userAccountName)
    }
}
