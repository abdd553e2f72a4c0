/*
 * Declares calls to create an operator under an organization, fetch one operator, and list
 * operators. Creation returns Response<Void> for status checking. Fetching a single operator is a
 * suspend call that throws on HTTP failure. The list comes back as a Call.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Operator
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Service for Operator-related API calls.
 */
interface OperatorService {

    @POST(
        "organizations/{orgId}/operators"
    )
    @Headers(
        value = [
            "Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json"
        ]
    )
    suspend fun createOperator(
        @Path("orgId") orgId: String,
        @Body operator: Operator
    ): Response<Void>

    @GET("organizations/{organizationId}/operators/{operatorId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    suspend fun getOperator(
        @Path("organizationId") organizationId: String,
        @Path("operatorId") operatorId: String
    ): Operator

    /**
     * recordFilter=all and ;count=100 are fixed, so callers supply only the organization id.
     */
    @GET("organizations/{organizationId}/operators;count=100?recordFilter=all")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getOperators(
        @Path("organizationId") organizationId: String
    ): Call<PagedDataWrapper<Operator>>
}
