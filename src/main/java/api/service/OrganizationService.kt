package api.service

import com.wellatec.api.axiom.generated.v3.Organization
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Service for the "OrganizationService" API; concerns downloading information about individual or
 * organizational accounts.
 */
interface OrganizationService {

    /**
     * count=100 and the status and addresses embeds are fixed in the path for every caller.
     */
    @GET("organizations;count=100?embed=status,addresses")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getOrganizations(): Call<PagedDataWrapper<Organization>>
}
