package app.auth

/** possible auth environments */
enum class AuthEnvironment(val discoveryUrl: String) {
  /**
   * Each entry holds the OAuth authorization server metadata address for its environment; pick the
   * environment by entry.
   */
  PROD(
    "https://signin.auth.example/oauth2/PROD_AUTH_SERVER_ID/" +
      ".well-known/oauth-authorization-server"
  ),
  CERT(
    "https://signin-cert.auth.example/oauth2/CERT_AUTH_SERVER_ID/" +
      ".well-known/oauth-authorization-server"
  ),
  QUAL(
    "https://signin-qual.auth.example/oauth2/QUAL_AUTH_SERVER_ID/" +
      ".well-known/oauth-authorization-server"
  ),
  PREVIEW(
    "https://signin-dev.auth.example/oauth2/PREVIEW_AUTH_SERVER_ID/" +
      ".well-known/oauth-authorization-server"
  )

}
