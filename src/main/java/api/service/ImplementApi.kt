/*
 * Retrofit service that lists the implements of one organization as a paged wrapper in the v3
 * vendor media type.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Implement
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface ImplementApi {
    /**
     * Both the count=100 matrix parameter and the embed=equipmentIcon query are fixed in the path.
     */
    @GET("organizations/{organizationId}/implements;count=100?embed=equipmentIcon")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun getImplements(@Path("organizationId") organizationId: String): Call<PagedDataWrapper<Implement>>
}
