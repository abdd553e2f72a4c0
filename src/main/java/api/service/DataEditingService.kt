/*
 * Declares POST calls that send edit and delete requests for one organization's data. Chemical
 * edits, general data edits and field operation deletes return a Retrofit Call. Crop season and
 * area calibration edits return LiveData of a Resource, which relies on a call adapter on the
 * Retrofit instance that can produce that type. The two calls taking DataEditingRequest send the
 * vendor v3 Accept header, and the other three accept plain JSON.
 */
package api.service

import resource.Resource
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdits
import com.wellatec.myoperations.apiservices.pojos.dataediting.DataEditingRequest
import com.wellatec.myoperations.apiservices.pojos.dataediting.DataEditingResponse
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteRequest
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteResponseWrapper
import com.wellatec.myoperations.apiservices.pojos.dataediting.PostCalEdits
import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface DataEditingService {

    /**
     * Uses the same request type and response list as postDataEditing; only the endpoint differs.
     */
    @POST("organizations/{organizationId}/chemicalEditing")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/json"])
    fun postChemicalEditing(
        @Path("organizationId") organizationId: String,
        @Body request: DataEditingRequest
    ): Call<List<DataEditingResponse>>

    @POST("organizations/{organizationId}/fieldOperationsDelete")
    @Headers(
        value = [
            "Accept: application/json",
            "Content-Type: application/json"
        ]
    )
    /**
     * Deletes go out as a POST with a DeleteRequest body, and the reply is parsed into
     * DeleteResponseWrapper rather than into a list.
     */
    fun deleteFieldOperations(
        @Path("organizationId") organizationId: String,
        @Body request: DeleteRequest
    ): Call<DeleteResponseWrapper>

    @POST("organizations/{organizationId}/cropSeasonEditing")
    @Headers(
        value = [
            "Accept: application/json",
            "Content-Type: application/json"
        ]
    )
    fun postCropSeasonEditing(
        @Path("organizationId") organizationId: String,
        @Body request: CropSeasonEdits
    ): LiveData<Resource<List<DataEditingResponse>>>

    @POST("organizations/{organizationId}/dataEditing")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/json"])
    fun postDataEditing(
        @Path("organizationId") organizationId: String,
        @Body request: DataEditingRequest
    ): Call<List<DataEditingResponse>>

    @POST("organizations/{organizationId}/areaCalibrationEditing")
    @Headers(
        value = [
            "Accept: application/json",
            "Content-Type: application/json"
        ]
    )
    /**
     * Takes PostCalEdits and returns the same LiveData shape as postCropSeasonEditing.
     */
    fun postAreaCalibrationEditing(
        @Path("organizationId") organizationId: String,
        @Body request: PostCalEdits
    ): LiveData<Resource<List<DataEditingResponse>>>
}
