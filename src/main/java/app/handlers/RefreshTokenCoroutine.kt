/*
 * Refreshes the auth token, marking login in progress first. On success,
 * RefreshTokenSuccessCoroutine runs on the main dispatcher. Any other result is reported and posts
 * true to refreshingLiveData.
 */
package app.handlers

import app.auth.AuthResult
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.withContext

internal class RefreshTokenCoroutine(
    private val viewModel: MainViewModel,
) {

    suspend fun run() {
        viewModel.loginInProgress = true
        when (viewModel.authManager.refreshToken()) {
            is AuthResult.AuthSuccess -> {
                // The success handler must run on main.
                withContext(viewModel.dispatchers.main()) {
                    RefreshTokenSuccessCoroutine(viewModel).run()
                }
            }
            else -> {
                AppLogger.reportError("n0","oauth error, refresh token likely expired ")
                viewModel.refreshingLiveData.postValue(ConsumableValue(true))
            }
        }
    }
}
