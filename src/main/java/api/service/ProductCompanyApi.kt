/*
 * Retrofit interface that lists an organization's product companies in pages of 100.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.ProductCompany
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ProductCompanyApi {
        /**
         * The caller must execute or enqueue the Call; each Call instance runs once, and clone()
         * gives a fresh one for a retry.
         */
        @GET("organizations/{organizationId}/productCompanies;count=100")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listProductCompanies(@Path("organizationId") organizationId: String): Call<PagedDataWrapper<ProductCompany>>
    }
