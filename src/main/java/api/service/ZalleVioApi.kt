/*
 * Retrofit interface for ZalleVio records, served from the organization's flagCategories resource,
 * and for their preferences. ZalleVio records are listed, read, created and updated there. Each
 * ZalleVioPreference is updated at its own zalleVioPreferences path. Reads embed preferences, so a
 * fetched ZalleVio is requested with its preference records.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.ZalleVio
import com.wellatec.api.axiom.generated.v3.ZalleVioPreference
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ZalleVioApi {
        @GET("organizations/{organizationId}/flagCategories;count=100?embed=preferences")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "NO_PAGING: true"
        )
        /**
         * Sends NO_PAGING: true together with count=100 in the path, and the result still arrives
         * as a paged wrapper.
         */
        fun listFlagCategories(
            @Path("organizationId") organizationId: String
        ): Call<PagedDataWrapper<ZalleVio>>

        /**
         * Preferences are updated through their own resource, not through updateZalleVio.
         */
        @PUT("organizations/{orgId}/zalleVioPreferences/{zalleVioPreferenceId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * The preference ID, not the ZalleVio ID, fills the path, and the body is the single
         * ZalleVioPreference.
         */
        fun updateZalleVioPreference(
            @Path("orgId") orgId: String,
            @Path("zalleVioPreferenceId") zalleVioPreferenceId: String,
            @Body zalleVioPreference: ZalleVioPreference
        ): Call<ResponseBody>

        @GET("organizations/{orgId}/flagCategories/{zalleVioId}?embed=preferences")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * embed=preferences matches the list call, so a single ZalleVio is requested with the same
         * preference data.
         */
        fun getZalleVio(
            @Path("orgId") orgId: String,
            @Path("zalleVioId") zalleVioId: String
        ): Call<ZalleVio>

        @POST("organizations/{organizationId}/flagCategories")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Posts to flagCategories under {organizationId} and returns the raw ResponseBody
         * unparsed.
         */
        fun createZalleVio(
            @Path("organizationId") organizationId: String,
            @Body zalleVio: ZalleVio
        ): Call<ResponseBody>

        @PUT("organizations/{orgId}/flagCategories/{zalleVioId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * The zalleVioId argument fills the flagCategories/{zalleVioId} segment, and the whole
         * ZalleVio is the PUT body.
         */
        fun updateZalleVio(
            @Path("orgId") orgId: String,
            @Path("zalleVioId") zalleVioId: String,
            @Body zalleVio: ZalleVio
        ): Call<ResponseBody>
    }
