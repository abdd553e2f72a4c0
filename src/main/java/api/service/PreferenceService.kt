package api.service

import com.wellatec.api.axiom.generated.v3.Preference
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Service for the "PreferenceService" API; concerns downloading the organization's currently enabled
 * preferences.
 */
interface PreferenceService {

    /**
     * Get all available options for the unit of measure preference, see
     * [PreferenceService.getPreferences] for how to get the organization's current preferences.
     * @param orgId organization id
     */
    @GET("organizations/{orgId}/preferences/unitOfMeasure/options")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getUnitOfMeasureOptions(
        @Path("orgId") orgId: String
    ): Call<PagedDataWrapper<Preference>>

    /**
     * NO_PAGING is sent here but not with getUnitOfMeasureOptions, though both return
     * PagedDataWrapper<Preference>.
     */
    @GET("organizations/{orgId}/preferences")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true"])
    fun getPreferences(
        @Path("orgId") orgId: String
    ): Call<PagedDataWrapper<Preference>>
}
