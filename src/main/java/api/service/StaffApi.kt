/*
 * Retrofit interface that lists an organization's staff as a paged wrapper.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Staff
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StaffApi {
    /**
     * count=100 sits in the path as a matrix parameter, so every call asks for pages of 100.
     */
    @GET("organizations/{organizationId}/staff;count=100")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun listStaff(
        @Path("organizationId") organizationId: String
    ): Call<PagedDataWrapper<Staff>>
}
