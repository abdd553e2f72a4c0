/*
 * Retrofit interface for reading and writing an organization's farms in the vendor v3 JSON media
 * type. The list call streams the raw body for the caller to parse. Create and update return the
 * bare Response, so callers inspect the status themselves.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Farm
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FarmApi {
    /**
     * recordFilter=all is fixed in the path and the body is streamed, so the caller must read the
     * ResponseBody and then close it.
     */
    @GET("organizations/{orgId}/farms?recordFilter=all")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true")
    @Streaming
    suspend fun listFarms(
        @Path("orgId") orgId: String
    ): ResponseBody

    @POST("organizations/{orgId}/farms")
    @Headers(
        "Content-Type: application/vnd.wellatec.axiom.v3+json",
        "Accept: application/vnd.wellatec.axiom.v3+json"
    )
    /**
     * Because this returns Response<Void>, a non-2xx status does not throw; check isSuccessful
     * before treating the farm as created.
     */
    suspend fun createFarm(
        @Path("orgId") orgId: String,
        @Body farm: Farm
    ): Response<Void>

    @PUT("organizations/{orgId}/farms/{farmId}")
    @Headers(
        "Accept: application/vnd.wellatec.axiom.v3+json",
        "Content-Type: application/vnd.wellatec.axiom.v3+json"
    )
    /**
     * The farmId argument fills the {farmId} segment, and the whole Farm object is serialized as
     * the PUT body.
     */
    suspend fun updateFarm(
        @Path("orgId") orgId: String,
        @Path("farmId") farmId: String,
        @Body farm: Farm
    ): Response<Void>
}
