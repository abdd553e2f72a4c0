/*
 * Retrofit interface for submitting a new field operation and reading processing status.
 * createFieldOperation posts the operation body. getProcessingStatus reads status by an event GUID
 * under an organization. Both return Call objects that must be executed or enqueued.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.apiservices.pojos.FieldOperationResponse
import com.wellatec.myoperations.apiservices.pojos.FieldOperationStatusResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface FieldOperationWriteApi {
        @GET("organizations/{organizationId}/fieldOperations/{eventGuid}/processingStatus")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * The guid argument fills the {eventGuid} segment, orgId fills {organizationId}, and the
         * reply is parsed into FieldOperationStatusResponse.
         */
        fun getProcessingStatus(
            @Path("organizationId") orgId: String,
            @Path("eventGuid") guid: String
        ): Call<FieldOperationStatusResponse>

        @POST("organizations/{organizationId}/fieldOperations")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * The FieldOperation is serialized as the v3 JSON body, and the reply is parsed into
         * FieldOperationResponse.
         */
        fun createFieldOperation(
            @Path("organizationId") organizationId: String,
            @Body fieldOperation: FieldOperation
        ): Call<FieldOperationResponse>
    }
