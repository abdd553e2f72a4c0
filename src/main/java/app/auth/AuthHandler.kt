package app.auth

import android.content.Context
import android.util.Log
import app.auth.AuthResult.AuthSuccess
import app.webauth.ClientResult
import app.webauth.WebAuthenticationClient
import credential.Credential

/**
 * Each call returns an AuthResult; client failures are never rethrown.
 */
object AuthHandler {
  private const val TAG = "AuthHandler"

  private lateinit var webAuthenticationClient: WebAuthenticationClient
  private var pendingState: String? = null
  /**
   * Set by initialize(); any call below before that throws UninitializedPropertyAccessException.
   */
  lateinit var credential: Credential

  suspend fun login(context: Context, serverSessionId: String): AuthResult {
    val result = webAuthenticationClient.login(
      context,
      serverSessionId,
      emptyMap(),
      webAuthenticationClient.config.settings.redirectUri,
    )
    return when (result) {
      is ClientResult.Success -> {
        Log.d(TAG, "Logged in successfully.")
        // Only a successful login replaces the stored token; a failure leaves it untouched.
        credential.storeToken(result.value)
        AuthSuccess
      }

      is ClientResult.Failure -> {
        Log.e(TAG, "Error logging in!", result.exception)
        AuthResult.Error(result.exception)
      }
    }
  }

  suspend fun logout(context: Context, serverSessionId: String): AuthResult {
    val result = webAuthenticationClient.logout(
      context,
      serverSessionId,
      credential.token?.idToken ?: "",
    )
    return when (result) {
      is ClientResult.Success<Unit> -> {
        Log.d(TAG, "Logged out successfully.")
        AuthSuccess
      }

      is ClientResult.Failure<Unit> -> {
        Log.e(TAG, "Error logging out!", result.exception)
        AuthResult.Error(result.exception)
      }
    }
  }

  suspend fun refreshToken(): AuthResult {
    // Refresh failures are logged and returned, and the stored token is kept.
    val result = credential.tokenCache.refresh()
    return when (result) {
      is ClientResult.Success -> {
        Log.d(TAG, "Refreshed token!")
        credential.storeToken(result.value)
        AuthSuccess
      }

      is ClientResult.Failure -> {
        Log.e(TAG, "Error refreshing tokens!", result.exception)
        AuthResult.Error(result.exception)
      }
    }
  }
}
