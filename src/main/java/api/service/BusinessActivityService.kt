/*
 * Declares a single Retrofit Call that lists business activities for a user within an
 * organization.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.BusinessActivity
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface BusinessActivityService {

    /**
     * Both ids fill path segments, and ;count=100 is fixed in the path, so callers cannot change
     * it per request.
     */
    @GET("users/{userId}/organizations/{organizationId}/businessActivities;count=100")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getBusinessActivities(
        @Path("userId") userId: String,
        @Path("organizationId") organizationId: String
    ): Call<PagedDataWrapper<BusinessActivity>>
}
