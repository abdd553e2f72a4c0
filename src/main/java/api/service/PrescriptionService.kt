/*
 * Declares Retrofit Calls to read one prescription as an RxResource or as GeoJSON, create one
 * under an organization, and list an organization's prescriptions. Each Call does nothing until it
 * is executed or enqueued.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.RxResource
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import org.geojson.FeatureCollection
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Service for the "Prescription" API.
 */

interface PrescriptionService {

    @GET("prescriptions/{prescriptionId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getPrescription(
        @Path("prescriptionId") prescriptionId: String
    ): Call<RxResource>

    /**
     * Creation returns Call<Void>, so only the response status is available to the caller.
     */
    @POST("organizations/{orgId}/prescriptions")
    @Headers(value = ["Content-Type: application/vnd.wellatec.axiom.v3+json", "Accept: application/vnd.wellatec.axiom.v3+json"])
    fun createPrescription(
        @Path("orgId") orgId: String,
        @Body rxResource: RxResource
    ): Call<Void>

    /**
     * Uses the vendor geo+json Accept type, and the body is parsed into a GeoJSON
     * FeatureCollection, which needs a converter that can build that type.
     */
    @GET("prescriptions/{prescriptionId}/geoJson")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3.geo+json"])
    fun getPrescriptionGeoJson(
        @Path("prescriptionId") prescriptionId: String
    ): Call<FeatureCollection>

    @GET("organizations/{orgId}/prescriptions;count=100")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getPrescriptions(
        @Path("orgId") orgId: String
    ): Call<PagedDataWrapper<RxResource>>
}
