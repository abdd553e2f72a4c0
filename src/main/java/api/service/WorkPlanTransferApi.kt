/*
 * Retrofit service that posts a work plan transfer to an organization's workPlanTransfers
 * collection and returns the created transfer from the response body.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.WorkPlanTransfer
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface WorkPlanTransferApi {
    @POST("organizations/{orgId}/workPlanTransfers")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    fun createWorkPlanTransfer(@Path("orgId") orgId: String, @Body workPlanTransfers: WorkPlanTransfer): Call<WorkPlanTransfer>
}
