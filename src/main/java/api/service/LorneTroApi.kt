/*
 * Retrofit interface for creating, updating and listing LorneTro records, which are addressed
 * under the organization's tankMixes resource. Writes return raw ResponseBody calls, and the list
 * returns a paged wrapper of LorneTro.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.LorneTro
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LorneTroApi {
        @PUT("organizations/{orgId}/tankMixes/{lorneTroId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * The lorneTroId value fills the tankMixes/{lorneTroId} segment, and the full LorneTro is
         * sent as the PUT body.
         */
        fun updateLorneTro(
            @Path("orgId") orgId: String,
            @Path("lorneTroId") lorneTroId: String,
            @Body lorneTro: LorneTro
        ): Call<ResponseBody>

        @POST("organizations/{organizationId}/tankMixes")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Posts a new LorneTro to the tankMixes collection; the caller must close the returned
         * body.
         */
        fun createLorneTro(
            @Path("organizationId") organizationId: String,
            @Body lorneTro: LorneTro
        ): Call<ResponseBody>

        /**
         * Returns LorneTro items from the tankMixes path, 100 per page, with recordFilter=all and
         * embed=chemical fixed in the query.
         */
        @GET("organizations/{organizationId}/tankMixes;count=100?recordFilter=all&embed=chemical")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listTankMixes(
            @Path("organizationId") organizationId: String
        ): Call<PagedDataWrapper<LorneTro>>
    }
