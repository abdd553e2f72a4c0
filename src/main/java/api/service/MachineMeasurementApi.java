package api.service;

import com.wellatec.api.axiom.generated.v3.MachineMeasurement;
import com.wellatec.myoperations.apiservices.PagedDataWrapper;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Machine interface declared to get machine measurements.
 */

public interface MachineMeasurementApi {

    /**
     * Uses a call to request the api by using retrofit library.
     *
     * @param machineId id of the machine.
     * @param startDate of the measurement.
     * @param endDate of the measurement.
     * @return an async call.
     */
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    @GET("machines/{machineId}/machineMeasurements;start=0;count=100?embed=measurementDefinition&interval" +
            "=aggregated")
    Call<PagedDataWrapper<MachineMeasurement>> getMachineMeasurements(
            @Path("machineId") String machineId,
            @Query("startDate") DateTime startDate,
            @Query("endDate") DateTime endDate);
}
