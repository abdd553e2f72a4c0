/*
 * Posts a subfield statistics request for one field operation of an organization, then suspends
 * until the StatisticsResponse is parsed.
 */
package api.service

import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsRequest
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API Service to calculate statistics for subfields.
 */
interface SubfieldStatisticsApi {
    @POST("organizations/{organizationId}/fieldOperations/{fieldOperationId}/statistics")
    @Headers(
        "Accept: application/vnd.wellatec.axiom.v3+json",
        "Content-Type: application/vnd.wellatec.axiom.v3+json"
    )
    /**
     * The caller's yield preference goes out as a header; an HTTP error status throws
     * HttpException from this suspend call instead of returning a value.
     */
    suspend fun calculateStatistics(
        @Path("organizationId") organizationId: String,
        @Path("fieldOperationId") fieldOperationId: String,
        @Header("Accept-Yield-Preference") yieldPreference: String,
        @Body request: StatisticsRequest
    ): StatisticsResponse
}
