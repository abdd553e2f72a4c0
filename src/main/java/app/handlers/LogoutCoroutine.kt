/*
 * Logs the user out in two stages. Invoke sets the in-progress flag, cancels all WorkManager work,
 * and registers a TaskRunnable as a listener on the cancellation result, run on the application's
 * main executor. LogoutStep clears user data on the IO dispatcher and then asks the auth manager
 * to log out. In either outcome it resets the cached tokens and the in-progress flag before the
 * optional completion callback runs.
 */
package app.handlers

import android.content.Context
import android.content.pm.ShortcutManager
import app.auth.AuthTokenHolder as CursorUtil
import app.auth.AuthResult
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.withContext

class LogoutCoroutine(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val onComplete: Runnable?
) {
    class LogoutStep(
        private val viewModel: MainViewModel,
        private val context: Context,
        private val onComplete: Runnable?
    ) {
        suspend operator fun invoke() {
            // withContext suspends until clearing finishes, so the logout request is sent only
            // after local user data is gone.
            withContext(viewModel.dispatcherProvider.io()) { ClearUserDataContinuation(viewModel).clearUserData() }
            when (viewModel.authManager.logout(context, "com.wellatec.myoperations:/logout")) {
                is AuthResult.AuthSuccess -> {
                    AppLogger.logInfo("n0", "logout successful")
                    // Dynamic shortcuts are cleared only after a successful logout. The cached
                    // tokens and loginInProgress are reset in both branches.
                    CursorUtil.accessToken = ""
                    CursorUtil.idToken = ""
                    context.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()
                    viewModel.loginInProgress = false
                }
                else -> {
                    AppLogger.logInfo("n0", "logout unsuccessful")
                    CursorUtil.accessToken = ""
                    CursorUtil.idToken = ""
                    viewModel.loginInProgress = false
                }
            }
            // onComplete may be null, and it runs after both the success and failure branches.
            onComplete?.run()
        }
    }

    suspend operator fun invoke() {
        // Set before any work is cancelled; LogoutStep sets it back to false whether or not the
        // logout succeeds.
        viewModel.loginInProgress = true
        val cleanup = viewModel.workManager.cancelAllWork()
        // Continue the logout once all pending work has been cancelled
        cleanup.result.addListener(TaskRunnable(0, viewModel, context, onComplete), viewModel.getOperationApplication().appExecutors.mainExecutor)
    }
}
