/*
 * Declares a Retrofit endpoint that fetches an organization's contracts as a plain JSON list of
 * strings.
 */
package api.service

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ContractApi {

    @GET("organizations/{orgId}/contracts")
    @Headers("Accept: application/json")
    suspend fun listContracts(@Path("orgId") orgId: String): List<String>
}
