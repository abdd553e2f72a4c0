/*
 * Outcome of AuthHandler calls: one shared success object, or an error carrying its exception.
 */
package app.auth

sealed class AuthResult {
  object AuthSuccess : AuthResult()
  data class Error(val error: Exception) : AuthResult()
}
