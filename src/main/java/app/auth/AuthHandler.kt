/*
 * Runs browser sign-in and sign-out and token refresh through the Okta web authentication client,
 * turning each OidcClientResult into an AuthResult. The webAuthenticationClient and credential
 * properties are lateinit and must be assigned first; credential is set by initialize().
 * Successful login and refresh store the token in credential, and logout reads the stored id token
 * back from it.
 */
package app.auth

import android.content.Context
import android.util.Log
import app.auth.AuthResult.AuthSuccess
import com.okta.authfoundation.client.OidcClientResult
import com.okta.webauthenticationui.WebAuthenticationClient
import credential.Credential

object AuthHandler {
  private const val TAG = "AuthHandler"

  lateinit var clientId: String
  lateinit var webAuthenticationClient: WebAuthenticationClient
  private var pendingState: String? = null
  lateinit var credential: Credential

  suspend fun login(context: Context, serverSessionId: String): AuthResult {
    val result = webAuthenticationClient.login(
      context,
      serverSessionId,
      emptyMap(),
    )
    // Failures are logged and returned as AuthResult.Error rather than thrown, so callers must
    // check the result.
    return when (result) {
      is OidcClientResult.Success -> {
        Log.d(TAG, "Logged in successfully.")
        credential.storeToken(result.result)
        AuthSuccess
      }

      is OidcClientResult.Error -> {
        Log.e(TAG, "Error logging in!", result.exception)
        AuthResult.Error(result.exception)
      }
    }
  }

  suspend fun logout(context: Context, serverSessionId: String): AuthResult {
    // If no token is stored, an empty string is sent as the id token.
    val result = webAuthenticationClient.logoutOfBrowser(
      context,
      serverSessionId,
      credential.getToken()?.idToken ?: "",
    )
    return when (result) {
      is OidcClientResult.Success<Unit> -> {
        Log.d(TAG, "Logged out successfully.")
        AuthSuccess
      }

      is OidcClientResult.Error<Unit> -> {
        Log.e(TAG, "Error logging out!", result.exception)
        AuthResult.Error(result.exception)
      }
    }
  }

  suspend fun refreshToken(): AuthResult {
    // Whatever token this lookup returns is stored back through storeToken, the same way a login
    // result is stored.
    val result = credential.tokenCache.get()
    return when (result) {
      is OidcClientResult.Success -> {
        Log.d(TAG, "Refreshed token!")
        credential.storeToken(result.result)
        AuthSuccess
      }

      is OidcClientResult.Error -> {
        Log.e(TAG, "Error refreshing tokens!", result.exception)
        AuthResult.Error(result.exception)
      }
    }
  }
}
