/*
 * Declares Retrofit suspend calls to a notification service: list, create, update, replace and
 * delete custom alert criteria under one organization, plus an organization-free list of supported
 * equipment. The two list calls return the parsed body itself, so with Retrofit's suspend support
 * a non-success status is thrown as an exception rather than returned. The write calls return
 * Response<Void>, so callers read success from the status code and get no body.
 */
package app.customalerts.api

import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest
import com.wellatec.myoperations.apiservices.pojos.CustomAlertResponse
import com.wellatec.myoperations.apiservices.pojos.SupportedEquipmentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CustomAlertApi {

    @GET("/isg/notification-service-v3/organizations/{orgId}/customAlertCriteria")
    @Headers("Accept: application/json",
        "Content-Type: application/vnd.example.axiom.v3+json")
    suspend fun getAlerts(@Path("orgId") orgId: String): List<CustomAlertResponse>

    @POST("/isg/notification-service-v3/organizations/{orgId}/customAlertCriteria")
    @Headers("Accept: application/json",
        "Content-Type: application/json")
    suspend fun createAlert(@Path("orgId") orgId: String,
                            @Body alert: CustomAlertRequest): Response<Void>

    /**
     * Same PUT path and headers as replaceAlert, so the two calls send identical requests for the
     * same arguments.
     */
    @PUT("/isg/notification-service-v3/organizations/{orgId}/customAlertCriteria/{alertId}")
    @Headers("Accept: application/json",
        "Content-Type: application/json")
    suspend fun updateAlert(@Path("orgId") orgId: String,
                            @Path("alertId") alertId: String,
                            @Body alert: CustomAlertRequest): Response<Void>

    @PUT("/isg/notification-service-v3/organizations/{orgId}/customAlertCriteria/{alertId}")
    @Headers("Accept: application/json",
        "Content-Type: application/json")
    suspend fun replaceAlert(@Path("orgId") orgId: String,
                             @Path("alertId") alertId: String,
                             @Body alert: CustomAlertRequest): Response<Void>

    @DELETE("/isg/notification-service-v3/organizations/{orgId}/customAlertCriteria/{alertId}")
    @Headers("Accept: application/json",
        "Content-Type: application/json")
    suspend fun deleteAlert(@Path("orgId") orgId: String,
                            @Path("alertId") alertId: String): Response<Void>


    /**
     * The only call without an orgId path segment.
     */
    @GET("/isg/notification-service-v3/customAlertCriteria/supportedEquipment")
    @Headers("Accept: application/json",
        "Content-Type: application/vnd.example.axiom.v3+json")
    suspend fun getSupportedEquipment(): MutableList<SupportedEquipmentResponse>

}
