package api.service

import com.wellatec.api.axiom.generated.v3.Boundary
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Service for the "Boundary" API; concerns downloading information about different farm boundaries
 * within the Field API.
 */
interface BoundaryService {

    /**
     * Streaming returns the body unbuffered, so the caller must read and close it.
     * recordFilter=all and simplified=true are fixed for every call.
     */
    @Streaming
    @GET("organizations/{organizationId}/fields/{fieldId}/boundaries?recordFilter=all&simplified=true")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true"])
    suspend fun getBoundaries(
        @Path("organizationId") orgId: String,
        @Path("fieldId") fieldId: String
    ): ResponseBody

    /**
     * Unlike getBoundaries, this covers the whole organization rather than one field, with
     * activeOnly=true always sent.
     */
    @Streaming
    @GET("organizations/{organizationId}/boundaries?simplified=true&activeOnly=true")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true"])
    suspend fun getActiveBoundaries(
        @Path("organizationId") orgId: String
    ): ResponseBody

    /**
     * Update a boundary.  The recommended method of use for this API endpoint is to make a GET
     * request to retrieve a boundary resource, update properties as necessary, then make a PUT
     * request to update the boundary.
     *
     * @param orgId the organization id under which the boundary is stored
     * @param fieldId the field id under which the boundary is stored
     * @param boundaryId the id of the boundary to update, may be retrieved via GET request to
     * [BoundaryService.getBoundaries]
     * @param boundary the boundary to update, this can be retrieved via the
     * [BoundaryService.getBoundaries]
     */
    @PUT("organizations/{orgId}/fields/{fieldId}/boundaries/{boundaryId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    suspend fun updateBoundary(
        @Path("orgId") orgId: String,
        @Path("fieldId") fieldId: String,
        @Path("boundaryId") boundaryId: String,
        @Body boundary: Boundary
    ): Response<Void>

    /**
     * simplified is appended as ?simplified=true or ?simplified=false.
     */
    @GET("organizations/{orgId}/fields/{fieldId}/boundaries/{boundaryId}")
    @Headers(
        value = [
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        ]
    )
    /**
     * Response<Boundary> does not throw on an error status. The body is null in that case, so
     * check isSuccessful before reading it.
     */
    suspend fun getBoundary(
        @Path("orgId") orgId: String,
        @Path("fieldId") fieldId: String,
        @Path("boundaryId") boundaryId: String,
        @Query("simplified") simplified: Boolean
    ): Response<Boundary>
}
