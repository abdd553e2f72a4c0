/*
 * Retrofit service that fetches the hours-of-operation records of one machine over an optional
 * date range, returned as a paged wrapper.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal interface HoursOfOperationApi {
    /**
     * NO_PAGING: true is a custom header sent with every request. Retrofit omits a query parameter
     * whose value is null, so a null startDate or endDate leaves the range open, while both
     * booleans are always sent.
     */
    @GET("machines/{machineId}/hoursOfOperation")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true")
    fun getHoursOfOperation(
        @Path("machineId") machineId: String,
        @Query("startDate") startDate: DateTime?,
        @Query("endDate") endDate: DateTime?,
        @Query("machineUtilization") machineUtilization: Boolean,
        @Query("aggregateByState") aggregateByState: Boolean
    ): Call<PagedDataWrapper<HoursOfOperation>>
}
