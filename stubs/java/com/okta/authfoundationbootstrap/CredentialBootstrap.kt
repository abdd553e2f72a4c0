/*
 * Stand-in for CredentialBootstrap of the Okta auth-foundation-bootstrap library (com.okta.kotlin,
 * not served): it holds the app's credential data source and hands out its default credential.
 */
package com.okta.authfoundationbootstrap

import credential.Credential
import credential.CredentialDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CredentialBootstrap {
  private const val NAME_TAG = "name"
  private const val DEFAULT_NAME = "Default"

  private lateinit var credentialDataSource: CredentialDataSource
  private val mutex = Mutex()

  @JvmStatic
  fun initialize(credentialDataSource: CredentialDataSource) {
    this.credentialDataSource = credentialDataSource
  }

  /** The stored credential tagged as the default one, or a new one, stored with that tag. */
  suspend fun defaultCredential(): Credential =
      mutex.withLock {
        credentialDataSource.listCredentials().firstOrNull { it.getTags()[NAME_TAG] == DEFAULT_NAME }
            ?: credentialDataSource.createCredential().also {
              it.storeToken(tags = mapOf(NAME_TAG to DEFAULT_NAME))
            }
      }
}
