/*
 * Stand-in for the browser sign-in client of the Okta web-authentication-ui library
 * (com.okta.kotlin, not served). The app's host (Robolectric) has no browser: the stand-in sends the
 * authorization request to the sign-in server itself and reads the redirect that the server answers
 * with (the stub server signs its seed user in at once), then trades the code for tokens.
 */
package com.okta.webauthenticationui

import android.content.Context
import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundation.credential.Token
import java.io.IOException
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

class WebAuthenticationClient(private val client: OidcClient) {

  suspend fun login(
      context: Context,
      redirectUrl: String,
      extraRequestParameters: Map<String, String> = emptyMap(),
      scope: String = client.configuration.defaultScope,
  ): OidcClientResult<Token> {
    val endpoints =
        when (val result = client.endpoints.get()) {
          is OidcClientResult.Error -> return OidcClientResult.Error(result.exception)
          is OidcClientResult.Success -> result.result
        }
    val state = UUID.randomUUID().toString()
    val url =
        endpoints.authorizationEndpoint
            .newBuilder()
            .addQueryParameter("client_id", client.configuration.clientId)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("scope", scope)
            .addQueryParameter("redirect_uri", redirectUrl)
            .addQueryParameter("state", state)
            .apply { extraRequestParameters.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
    val redirect =
        when (val result = redirect(url)) {
          is OidcClientResult.Error -> return OidcClientResult.Error(result.exception)
          is OidcClientResult.Success -> result.result
        }
    val code = redirect["code"]
    if (redirect["state"] != state || code == null) {
      return OidcClientResult.Error(IOException("Sign-in redirect without a code for this request: $redirect"))
    }
    return client.tokenRequest(
        FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", code)
            .add("redirect_uri", redirectUrl))
  }

  /** Ends the sign-in server's session of the id token's user. */
  suspend fun logoutOfBrowser(context: Context, redirectUrl: String, idToken: String): OidcClientResult<Unit> {
    val endpoints =
        when (val result = client.endpoints.get()) {
          is OidcClientResult.Error -> return OidcClientResult.Error(result.exception)
          is OidcClientResult.Success -> result.result
        }
    val endSession =
        endpoints.endSessionEndpoint
            ?: return OidcClientResult.Error(IOException("The sign-in server has no end_session_endpoint."))
    val url =
        endSession
            .newBuilder()
            .addQueryParameter("id_token_hint", idToken)
            .addQueryParameter("post_logout_redirect_uri", redirectUrl)
            .build()
    return when (val result = redirect(url)) {
      is OidcClientResult.Error -> OidcClientResult.Error(result.exception)
      is OidcClientResult.Success -> OidcClientResult.Success(Unit)
    }
  }

  /** Requests the URL and returns the query parameters of the redirect it answers with. */
  private suspend fun redirect(url: HttpUrl): OidcClientResult<Map<String, String>> {
    val result =
        OidcClient.call(client.configuration, Request.Builder().url(url).build()) { response, _ ->
          response.header("Location")
        }
    if (result is OidcClientResult.Error) return OidcClientResult.Error(result.exception)
    val location =
        (result as OidcClientResult.Success).result
            ?: return OidcClientResult.Error(IOException("No redirect from $url"))
    val query = URI(location).rawQuery.orEmpty()
    return OidcClientResult.Success(
        query
            .split("&")
            .filter { it.isNotEmpty() }
            .associate {
              URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                  URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            })
  }
}
