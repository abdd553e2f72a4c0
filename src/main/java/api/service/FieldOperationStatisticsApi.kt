/*
 * Retrofit interface that fetches paged layer statistics for one field operation, shaped by the
 * caller's yield preference header.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface FieldOperationStatisticsApi {
        /**
         * No count matrix parameter is set here, so the page size is left to the server's default.
         */
        @GET("fieldOperations/{fieldOperationId}/statistics")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listFieldOperationStatistics(
            @Path("fieldOperationId") fieldOperationId: String,
            @Header("Accept-Yield-Preference") yieldPreference: String
        ): Call<PagedDataWrapper<FieldOperationLayerStatistics>>
    }
