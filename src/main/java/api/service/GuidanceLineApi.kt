/*
 * Retrofit interface that streams one field's guidance lines, with shapes embedded, as a raw body.
 */
package api.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Streaming

interface GuidanceLineApi {
    @GET("organizations/{organizationId}/fields/{fieldId}/guidanceLines?recordFilter=all&embed=shapes")
    @Headers(
        "Accept: application/vnd.wellatec.axiom.v3+json",
        "NO_PAGING: true"
    )
    /**
     * The body is not buffered; read it inside the coroutine and close it to release the
     * connection.
     */
    @Streaming
    suspend fun listGuidanceLines(
        @Path("organizationId") orgId: String,
        @Path("fieldId") fieldId: String
    ): ResponseBody
}
