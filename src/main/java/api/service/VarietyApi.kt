/*
 * Retrofit interface for an organization's varieties, plus a search that is not tied to any
 * organization. It reads one variety, lists an organization's varieties, searches by text and
 * crop, and creates or updates a variety. Writes return raw ResponseBody calls, while reads return
 * typed Calls to execute or enqueue.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VarietyApi {
        @GET("organizations/{organizationId}/varieties/{varietyId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * The fully qualified return type is the same class as the imported Variety.
         */
        fun getVariety(
            @Path("organizationId") organizationId: String,
            @Path("varietyId") varietyId: String
        ): Call<com.wellatec.api.axiom.generated.v3.Variety>

        @POST("organizations/{organizationId}/varieties")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Posts a new Variety under {organizationId}; the caller parses or closes the raw reply.
         */
        fun createVariety(
            @Path("organizationId") organizationId: String,
            @Body variety: com.wellatec.api.axiom.generated.v3.Variety
        ): Call<ResponseBody>

        /**
         * This search path has no organization segment and fixes start=0;count=100, so only the
         * first page of matches is requested.
         */
        @GET("varieties;count=100;start=0")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun searchVarieties(
            @Query("searchString") searchString: String,
            @Query("cropName") cropName: String
        ): Call<PagedDataWrapper<Variety>>

        @PUT("organizations/{orgId}/varieties/{varietyId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        fun updateVariety(
            @Path("orgId") orgId: String,
            @Path("varietyId") varietyId: String,
            @Body variety: Variety
        ): Call<ResponseBody>

        /**
         * recordFilter=all is fixed in the query and pages hold 100 records, as in the fertilizer
         * and tank mix lists.
         */
        @GET("organizations/{organizationId}/varieties;count=100?recordFilter=all")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listVarieties(
            @Path("organizationId") organizationId: String
        ): Call<PagedDataWrapper<Variety>>
    }
