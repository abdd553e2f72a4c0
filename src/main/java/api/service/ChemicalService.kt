/*
 * Defines Retrofit calls for chemicals: a public search, and reading, listing, creating and
 * updating chemicals under one organization. Every method returns a Call, so nothing is sent until
 * the caller executes or enqueues it. Create and update return the raw ResponseBody rather than a
 * parsed Chemical.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Chemical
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

/**
 * Service for the "Chemical" API; concerns downloading information about public chemicals,
 * organization chemicals, and creating organization chemicals.
 */
interface ChemicalService {

    /**
     * The search text is the only argument, and the ;count=100;start=0 matrix parameters are fixed
     * in the path.
     */
    @GET("chemicals;count=100;start=0")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun searchChemicals(
        @Query("searchString") searchString: String
    ): Call<PagedDataWrapper<Chemical>>

    /**
     * Update sends the whole Chemical as the body and hands back the unparsed ResponseBody, which
     * the caller must close.
     */
    @PUT("organizations/{orgId}/chemicals/{chemicalId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun updateChemical(
        @Path("orgId") orgId: String,
        @Path("chemicalId") chemicalId: String,
        @Body chemical: Chemical
    ): Call<ResponseBody>

    @GET("organizations/{organizationId}/chemicals/{chemicalId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun getChemical(
        @Path("organizationId") organizationId: String,
        @Path("chemicalId") chemicalId: String
    ): Call<Chemical>

    /**
     * recordFilter=all is fixed in the query, while the crop type calls let the caller choose the
     * filter.
     */
    @GET("organizations/{organizationId}/chemicals;count=100?recordFilter=all")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getChemicals(
        @Path("organizationId") organizationId: String
    ): Call<PagedDataWrapper<Chemical>>

    @POST("organizations/{organizationId}/chemicals")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun createChemical(
        @Path("organizationId") organizationId: String,
        @Body chemical: Chemical
    ): Call<ResponseBody>
}
