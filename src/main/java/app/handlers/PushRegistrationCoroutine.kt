/*
 * Registers the device token for the user, then ensures a push application for that user string,
 * in order.
 */
package app.handlers

class PushRegistrationCoroutine internal constructor(
    private val viewModel: MainViewModel,
    private val token: String,
    private val user: String
) {

    suspend fun run() {
        viewModel.notificationsRepository.registerDevice(token, user)
        viewModel.notificationsRepository.ensurePushApplication(user)
    }
}
