/*
 * Retrofit service that reads the harvest identification modules of one field operation as a paged
 * wrapper in the v3 vendor JSON media type.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.CottonHarvestIdentificationModule
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface HarvestIdentificationApi {
    /**
     * The count=100 matrix parameter is fixed in the path, so callers cannot change it.
     */
    @GET("fieldOperations/{operationId}/harvestIdentificationModules;count=100")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun fetchHarvestIdentificationModules(@Path("operationId") operationId: String): Call<PagedDataWrapper<CottonHarvestIdentificationModule>>
}
