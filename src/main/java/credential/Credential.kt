/*
 * Holds one stored token and its tags as an observable state flow, and writes changes to token
 * storage. storeToken saves to storage first, then updates state, then sends an event.
 * performRealRefresh runs through tokenCache and uses a separate client. Once state is Empty,
 * storing only sends a removed-credential event.
 */
package credential

import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundation.credential.Token
import com.okta.authfoundation.credential.TokenStorage
import com.okta.authfoundation.credential.events.CredentialStoredAfterRemovedEvent
import com.okta.authfoundation.credential.events.CredentialStoredEvent
import com.okta.authfoundation.util.CoalescingOrchestrator
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow

class Credential internal constructor(
    oidcClient: OidcClient,
    private val storage: TokenStorage,
    credentialDataSource: CredentialDataSource,
    private val storageIdentifier: String,
    token: Token?,
    tags: Map<String, String>,
) {

  fun getTags(): Map<String, String> {
    // Returns a read-only view, so callers cannot change the map held by the state.
    return Collections.unmodifiableMap(state.value.getTags())
  }

  fun getToken(): Token? {
    return state.value.getToken()
  }

  /**
   * Starts as Data even when token is null; getToken and getTags read whatever value the flow
   * holds now.
   */
  val state = MutableStateFlow<CredentialState>(CredentialState.Data(token = token, tags = tags))
  internal val tokenCache: CoalescingOrchestrator<OidcClientResult<Token>> =
      CoalescingOrchestrator(::performRealRefresh) { false }
  /**
   * A second client built from the same configuration and endpoints; its event coordinator also
   * carries the stored events.
   */
  private val refreshClient =
      OidcClient(
          oidcClient.configuration,
          oidcClient.endpoints,
      )

  suspend fun storeToken(
      token: Token? = getToken(),
      tags: Map<String, String> = getTags()
  ) {
    if (state.value == CredentialState.Empty) {
      refreshClient.configuration.eventCoordinator.sendEvent(CredentialStoredAfterRemovedEvent(this))
      return
    }
    // Keep the stored refresh token and device secret when the new token lacks them.
    val newToken =
        token?.copy(
            refreshToken = token.refreshToken ?: getToken()?.refreshToken,
            deviceSecret = token.deviceSecret ?: getToken()?.deviceSecret,
        )
    val newTags = tags.toMutableMap()
    // Storage is written before state, so observers only see values that were persisted. Example:
    // if the stored refresh token is r1 and the new token has none, the entry keeps r1; a null
    // token stays null.
    storage.replace(TokenStorage.Entry(storageIdentifier, newToken, newTags))
    state.value = CredentialState.Data(token = newToken, tags = newTags)
    refreshClient.configuration.eventCoordinator.sendEvent(CredentialStoredEvent(this))
  }

  private suspend fun performRealRefresh(): OidcClientResult<Token> {
    // Both missing-token cases come back as Error results rather than thrown exceptions.
    val token = getToken() ?: return OidcClientResult.Error(IllegalStateException("No Token."))
    val refreshToken =
        token.refreshToken ?: return OidcClientResult.Error(IllegalStateException("No Refresh Token."))
    return refreshClient.refreshToken(refreshToken)
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is Credential) {
          return false
      }
      // Equality uses the identifier and the current state, so the hash changes whenever state is
      // replaced.
      return (this.storageIdentifier == other.storageIdentifier && this.state.value == other.state.value)
  }

  override fun hashCode(): Int {
      return Objects.hash(this.storageIdentifier, this.state.value)
  }

}
