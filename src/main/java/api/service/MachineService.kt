/*
 * Declares Retrofit calls for machines: listing machines with or without an organization, reading
 * one machine with its latest breadcrumbs and engine hours, streaming a breadcrumb range, posting
 * location stream events and updating a machine. Most methods return a Call that the caller
 * executes or enqueues. getBreadcrumbs and updateMachine are suspend functions: the first throws
 * on an HTTP error, and the second returns Response<Void> so the caller checks the status.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Breadcrumb
import com.wellatec.api.axiom.generated.v3.EngineHours
import com.wellatec.api.axiom.generated.v3.Machine
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Service for the "Machine" API; concerns downloading information about what machines are assigned
 * to organizations or individual users.
 */
interface MachineService {

    /**
     * The embed list requests locations, capabilities, terminals, displays and the equipment icon
     * in the same response, and fixed flags include inactive and all machines.
     */
    @GET("organizations/{organizationId}/machines;count=100?embed=locations,capabilities,terminals,displays,equipmentIcon&includeInactive=true&includeAllMachines=true")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getMachines(
        @Path("organizationId") organizationId: String
    ): Call<PagedDataWrapper<Machine>>

    @GET("machines/{machineId}/breadcrumbs;count=100?lastKnown=true")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getMachineBreadcrumbs(
        @Path("machineId") machineId: String
    ): Call<PagedDataWrapper<Breadcrumb>>

    @GET("machines")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun listMachines(): Call<PagedDataWrapper<Machine>>

    @GET("machines/{machineId}/engineHours;count=100?lastKnown=true")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getEngineHours(
        @Path("machineId") machineId: String
    ): Call<PagedDataWrapper<EngineHours>>

    /**
     * Sends no body, so the machine id in the path is the only input; the caller must close the
     * raw ResponseBody.
     */
    @POST("machines/{machineId}/locationStreamEvents")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun postLocationStreamEvents(
        @Path("machineId") machineId: String
    ): Call<ResponseBody>

    /**
     * endDate is nullable, and Retrofit leaves a null endTime out of the query; sortColumn and
     * ascending are passed through as given.
     */
    @Streaming
    @GET("machines/{machineId}/breadcrumbs")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true"])
    suspend fun getBreadcrumbs(
        @Path("machineId") machineId: String,
        @Query("startTime") startDate: DateTime,
        @Query("endTime") endDate: DateTime?,
        @Query("sortColumn") sortColumn: String,
        @Query("ascending") ascendingFlag: Boolean
    ): ResponseBody

    @PUT("machines/{machineId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    suspend fun updateMachine(
        @Path("machineId") machineId: String,
        @Body machine: Machine
    ): Response<Void>

    @GET("machines/{machineId}?embed=terminals,displays,equipmentIcon")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun getMachine(
        @Path("machineId") machineId: String
    ): Call<Machine>
}
