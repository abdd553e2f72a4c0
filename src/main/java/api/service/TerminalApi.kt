/*
 * Retrofit interface that fetches an organization's terminals with capabilities, communication
 * modules, product packages and subscriptions embedded.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Terminal
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface TerminalApi {
    @Headers("NO_PAGING: true", "Accept: application/vnd.wellatec.axiom.v3+json")
    @GET("organizations/{orgId}/terminals?embed=capabilities,communicationModules,productPackages,subscriptions")
    suspend fun listTerminals(@Path("orgId") orgId: String): PagedDataWrapper<Terminal>
}
