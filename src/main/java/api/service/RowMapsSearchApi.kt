/*
 * Retrofit interface that posts a row maps search for an organization and returns the parsed
 * result.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.RowMapsSearchRequest
import com.wellatec.api.axiom.generated.v3.RowMapsSearchResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RowMapsSearchApi {
    @POST("organizations/{orgId}/rowMapsSearch")
    @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
    )
    /**
     * As a suspend function that returns the body type, a non-2xx status throws HttpException
     * instead of returning a value.
     */
    suspend fun searchRowMaps(
            @Path("orgId") orgId: String,
            @Body rowMapsSearchRequest: RowMapsSearchRequest
    ): RowMapsSearchResponse
}
