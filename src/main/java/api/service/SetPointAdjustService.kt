/*
 * Declares Calls to read and post set point adjust sessions for a machine and to fetch weather
 * measurements for a field operation. The caller chooses the unit system for session reads through
 * the Accept-UOM-System header. The post body is sent as plain JSON, while the reply is read with
 * the vendor v3 Accept type.
 */
package api.service

import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjust
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustResponse
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSession
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReportCollection
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service for the set point adjust and weather measurements API.
 */
interface SetPointAdjustService {

    @GET("machines/{machineId}/setPointAdjust")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getSetPointAdjustSessions(
        @Header("Accept-UOM-System") acceptUom: String,
        @Path("machineId") machineId: String,
        @Query("setPointAdjustGuid") setPointAdjustGuid: String
    ): Call<PagedDataWrapper<SetPointAdjustSession>>

    /**
     * Dates are sent as strings that the caller must already format. lat and lon become their
     * decimal text, so 41.5 and -93.25 give lat=41.5 and lon=-93.25.
     */
    @GET("weatherMeasurements")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getWeatherMeasurements(
        @Query("fieldOperationId") fieldOperationId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("interval") interval: String,
        @Query("source") source: String,
        @Query("withStartAndEndConditions") withStartAndEndConditions: Boolean
    ): Call<WeatherReportCollection>

    /**
     * Both the Call and its response body are typed nullable.
     */
    @POST("machines/{machineId}/setPointAdjust")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/json"])
    fun postSetPointAdjust(
        @Path("machineId") machineId: String,
        @Body setPointAdjust: SetPointAdjust
    ): Call<SetPointAdjustResponse?>?
}
