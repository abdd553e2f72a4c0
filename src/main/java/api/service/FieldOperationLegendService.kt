package api.service

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerLegend
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Legend Service;
 */
interface FieldOperationLegendService {

    /**
     * @return a FieldOperationLayerLegend object.
     */
    @GET("fieldOperations/{fieldOperationId}/operationLayers/{layerName}/legend?embed=image")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    suspend fun getOperationLayerLegend(
        @Path("fieldOperationId") fieldOperationId: String,
        @Path("layerName") layerName: String,
        @Header("Accept-Yield-Preference") yieldPreference: String,
        @Query("uomOverride") targetUnit: String?,
        @Query("utcOffset") utcOffset: String?
    ): FieldOperationLayerLegend
}
