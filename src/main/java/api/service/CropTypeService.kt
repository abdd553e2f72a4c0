/*
 * Declares two Retrofit Calls that return paged crop types: one for public types and one scoped to
 * an organization.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.CropType
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service for the "CropType" API; concerns downloading information about public crop types, and
 * organization crop types.
 */
interface CropTypeService {

    /**
     * recordFilter comes from the caller rather than being fixed, while ;count=100 stays fixed in
     * the path.
     */
    @GET("cropTypes;count=100")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getCropTypes(
        @Query("recordFilter") recordFilter: String
    ): Call<PagedDataWrapper<CropType>>

    /**
     * Example: organizationId "o1" with recordFilter "all" requests
     * organizations/o1/cropTypes;count=100?recordFilter=all.
     */
    @GET("organizations/{organizationId}/cropTypes;count=100")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getOrganizationCropTypes(
        @Path("organizationId") organizationId: String,
        @Query("recordFilter") recordFilter: String
    ): Call<PagedDataWrapper<CropType>>
}
