/*
 * Declares streaming GETs to caller-supplied URLs. @Url replaces the base URL, so absolute URLs
 * are used as given and relative ones resolve against the base. There is one suspend variant and
 * two Call variants, with or without extra headers.
 */
package api.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Service which contains direct API calls to a given [Url], optionally with a [HeaderMap].
 */
interface UrlService {

    @Streaming
    @GET
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    suspend fun fetchFromUrl(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): ResponseBody

    @Streaming
    @GET
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun fetchFromUrlCall(
        @Url url: String
    ): Call<ResponseBody>

    /**
     * Headers from the map are added alongside the fixed Accept header.
     */
    @Streaming
    @GET
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun fetchFromUrlWithHeaders(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): Call<ResponseBody>
}
