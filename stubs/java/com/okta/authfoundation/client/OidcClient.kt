/*
 * Stand-in for the sign-in client of the Okta auth-foundation library (com.okta.kotlin, not served):
 * the configuration, the endpoints read from the discovery document, the token requests and their
 * result type. It talks plain HTTP to the sign-in server the app's setting names (the stub server
 * in stubs/server on this machine).
 */
package com.okta.authfoundation.client

import com.okta.authfoundation.credential.Token
import com.okta.authfoundation.events.EventCoordinator
import com.okta.authfoundation.util.CoalescingOrchestrator
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class OidcConfiguration(val clientId: String, val defaultScope: String) {
  val eventCoordinator = EventCoordinator()
  // Redirects are read, not followed: the authorize and logout answers end at the app's own URI.
  internal val okHttpClient = OkHttpClient.Builder().followRedirects(false).build()
}

sealed class OidcClientResult<T> {
  class Error<T>(val exception: Exception) : OidcClientResult<T>()
  class Success<T>(val result: T) : OidcClientResult<T>()
}

class OidcEndpoints(
    val issuer: HttpUrl,
    val authorizationEndpoint: HttpUrl,
    val tokenEndpoint: HttpUrl,
    val endSessionEndpoint: HttpUrl?,
)

class OidcClient(
    val configuration: OidcConfiguration,
    val endpoints: CoalescingOrchestrator<OidcClientResult<OidcEndpoints>>,
) {
  companion object {
    /** The discovery document is fetched on first use and kept once it was read. */
    @JvmStatic
    fun createFromDiscoveryUrl(configuration: OidcConfiguration, discoveryUrl: HttpUrl): OidcClient {
      val endpoints =
          CoalescingOrchestrator<OidcClientResult<OidcEndpoints>>(
              factory = {
                call(configuration, Request.Builder().url(discoveryUrl).build()) { _, body ->
                  val json = JSONObject(body)
                  OidcEndpoints(
                      json.getString("issuer").toHttpUrl(),
                      json.getString("authorization_endpoint").toHttpUrl(),
                      json.getString("token_endpoint").toHttpUrl(),
                      json.optString("end_session_endpoint").takeIf { it.isNotEmpty() }?.toHttpUrl(),
                  )
                }
              },
              keepDataInMemory = { it is OidcClientResult.Success },
          )
      return OidcClient(configuration, endpoints)
    }

    /** Runs the request off the main thread; any status but 2xx and 3xx is an Error. */
    internal suspend fun <T> call(
        configuration: OidcConfiguration,
        request: Request,
        read: (okhttp3.Response, String) -> T,
    ): OidcClientResult<T> =
        withContext(Dispatchers.IO) {
          try {
            configuration.okHttpClient.newCall(request).execute().use { response ->
              val body = response.body?.string().orEmpty()
              if (response.code >= 400) {
                OidcClientResult.Error(IOException("HTTP ${response.code} from ${request.url}: $body"))
              } else {
                OidcClientResult.Success(read(response, body))
              }
            }
          } catch (e: Exception) {
            OidcClientResult.Error(e)
          }
        }
  }

  suspend fun refreshToken(refreshToken: String): OidcClientResult<Token> =
      tokenRequest(
          FormBody.Builder()
              .add("grant_type", "refresh_token")
              .add("refresh_token", refreshToken)
              .add("scope", configuration.defaultScope))

  /** Posts the grant to the token endpoint with this client's id. */
  internal suspend fun tokenRequest(form: FormBody.Builder): OidcClientResult<Token> {
    val endpoints =
        when (val result = endpoints.get()) {
          is OidcClientResult.Error -> return OidcClientResult.Error(result.exception)
          is OidcClientResult.Success -> result.result
        }
    val request =
        Request.Builder()
            .url(endpoints.tokenEndpoint)
            .post(form.add("client_id", configuration.clientId).build())
            .build()
    return call(configuration, request) { _, body ->
      val json = JSONObject(body)
      Token(
          accessToken = json.getString("access_token"),
          refreshToken = json.optString("refresh_token").takeIf { it.isNotEmpty() },
          idToken = json.optString("id_token").takeIf { it.isNotEmpty() },
          deviceSecret = json.optString("device_secret").takeIf { it.isNotEmpty() },
      )
    }
  }
}
