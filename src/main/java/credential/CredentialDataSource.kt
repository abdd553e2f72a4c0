/*
 * Creates and lists Credential objects backed by one TokenStorage. The list is loaded from the
 * storage entries on first use through credentialsCache. createCredential adds to that same cached
 * list, then adds the id to storage, then sends a creation event.
 */
package credential

import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.credential.events.CredentialCreatedEvent
import com.okta.authfoundation.util.CoalescingOrchestrator
import com.okta.authfoundation.credential.TokenStorage
import java.util.Collections
import java.util.UUID

class CredentialDataSource(
    private val oidcClient: OidcClient,
    storage: TokenStorage,
) {
  private val storage: TokenStorage = storage
  private val credentialsCache: CoalescingOrchestrator<MutableList<Credential>> =
      CoalescingOrchestrator(::fetchCredentialsFromStorage) { true }

  /**
   * Builds one Credential per stored entry and makes the list synchronized, because
   * createCredential adds to it.
   */
  private suspend fun fetchCredentialsFromStorage(): MutableList<Credential> {
    return storage
        .entries()
        .map {
          Credential(
              oidcClient = oidcClient,
              storage = storage,
              credentialDataSource = this,
              storageIdentifier = it.identifier,
              token = it.token,
              tags = it.tags.toMutableMap(),
          )
        }
        .toMutableList()
        .let { Collections.synchronizedList(it) }
  }

  suspend fun createCredential(): Credential {
    val id = UUID.randomUUID().toString()
    return Credential(
            oidcClient = oidcClient,
            storage = storage,
            credentialDataSource = this,
            storageIdentifier = id,
            token = null,
            tags = mapOf(),
        )
        .also {
          // If the cache is not loaded yet, this call reads storage before storage.add runs, so
          // the new id is not listed twice.
          credentialsCache.get().add(it)
          storage.add(id)
          oidcClient.configuration.eventCoordinator.sendEvent(CredentialCreatedEvent(it))
        }
  }

  suspend fun listCredentials(): List<Credential> {
    // Returns a copy, so callers cannot change the cached list.
    return credentialsCache.get().toMutableList()
  }
}
