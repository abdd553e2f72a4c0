/*
 * Suspends while the notifications repository ensures push registration for this email.
 */
package app.handlers

suspend fun registerPushCoroutine(viewModel: MainViewModel, email: String) {
    viewModel.notificationsRepository.ensurePushApplication(email)
}
