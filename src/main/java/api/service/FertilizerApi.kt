/*
 * Retrofit interface for listing, creating and updating an organization's fertilizers. Every
 * method returns a Call that the caller must execute or enqueue, and each Call instance runs only
 * once. The list yields a paged wrapper of Fertilizer, while the writes return the raw body.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Fertilizer
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FertilizerApi {
    /**
     * The ;count=100 matrix parameter is part of the literal path, so every call asks for pages of
     * 100 records, with recordFilter=all fixed in the query.
     */
    @GET("organizations/{organizationId}/fertilizers;count=100?recordFilter=all")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun listFertilizers(@Path("organizationId") organizationId: String): Call<PagedDataWrapper<Fertilizer>>

    @POST("organizations/{organizationId}/fertilizers")
    @Headers(
        "Accept: application/vnd.wellatec.axiom.v3+json",
        "Content-Type: application/vnd.wellatec.axiom.v3+json"
    )
    /**
     * The Fertilizer is serialized as the v3 JSON body; the caller parses or discards the returned
     * ResponseBody.
     */
    fun createFertilizer(
        @Path("organizationId") organizationId: String,
        @Body fertilizer: Fertilizer
    ): Call<ResponseBody>

    @PUT("organizations/{orgId}/fertilizers/{fertilizerId}")
    @Headers(
        "Accept: application/vnd.wellatec.axiom.v3+json",
        "Content-Type: application/vnd.wellatec.axiom.v3+json"
    )
    fun updateFertilizer(
        @Path("orgId") orgId: String,
        @Path("fertilizerId") fertilizerId: String,
        @Body fertilizer: Fertilizer
    ): Call<ResponseBody>
}
