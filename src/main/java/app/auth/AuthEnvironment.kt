package app.auth

import com.wellatec.myoperations.MyOpsEnvironment

/** possible auth environments */
enum class AuthEnvironment(private val hostedDiscoveryUrl: String) {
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
  );

  /**
   * The discovery address on the sign-in server that the setting names (authServerUrl in
   * assets/environment.properties), at the same path as the hosted one.
   */
  val discoveryUrl: String
    get() = MyOpsEnvironment.setting("authServerUrl") + hostedDiscoveryUrl.substringAfter("://").substringAfter('/')
}
