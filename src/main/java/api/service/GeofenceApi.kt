/*
 * Retrofit interface that lists an organization's geofences as a paged wrapper.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.Geofence
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface GeofenceApi {
        /**
         * The orgId template is filled from the organizationId argument, and with no count
         * parameter the page size is left to the server.
         */
        @GET("organizations/{orgId}/geofences")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listGeofences(
            @Path("orgId") organizationId: String
        ): Call<PagedDataWrapper<Geofence>>
    }
