/*
 * Declares coroutine Retrofit calls to list, update and create an organization's clients. The list
 * arrives as a raw ResponseBody that the caller parses and closes. Update and create return
 * Response<Void>, so callers read the status code instead of getting an exception on an HTTP
 * error.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Client
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Service for Client-related API calls.
 */
interface ClientService {

    @Streaming
    @GET("organizations/{orgId}/clients?recordFilter=all")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "NO_PAGING: true"])
    suspend fun getClients(
        @Path("orgId") orgId: String
    ): ResponseBody

    @PUT("organizations/{orgId}/clients/{clientId}")
    @Headers(
        value = [
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        ]
    )
    suspend fun updateClient(
        @Path("orgId") orgId: String,
        @Path("clientId") clientId: String,
        @Body client: Client
    ): Response<Void>

    @POST(
        "organizations/{orgId}/clients"
    )
    @Headers(
        value = [
            "Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json"
        ]
    )
    suspend fun createClient(
        @Path("orgId") orgId: String,
        @Body client: Client
    ): Response<Void>
}
