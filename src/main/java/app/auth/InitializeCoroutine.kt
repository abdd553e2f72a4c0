/*
 * Loads the default credential into AuthHandler.credential, which must happen before any
 * AuthHandler call.
 */
package app.auth

import com.okta.authfoundationbootstrap.CredentialBootstrap

suspend fun initialize() {
  val result = CredentialBootstrap.defaultCredential()
  AuthHandler.credential = result
}
