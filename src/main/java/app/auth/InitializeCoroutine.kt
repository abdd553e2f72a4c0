package app.auth

import app.credentials.CredentialProvider

/**
 * Must finish before any AuthHandler call, since credential is lateinit.
 */
suspend fun initialize() {
  val result = CredentialProvider.suspendFetch()
  AuthHandler.credential = result
}
