/*
 * Stand-in for the browser redirect result of the web-authentication-ui sign-in library (not
 * served).
 */
package redirect

sealed class RedirectResult {
    class Failure(val exception: Exception) : RedirectResult()
}
