/*
 * Retrofit service for an organization's work plans, all exchanged in the v3 vendor media type. It
 * lists plans and reads, creates, replaces, patches and deletes single plans by serverId. It also
 * sets a plan's sequence and creates many plans in one bulk request. Each method returns a Call,
 * which the caller must execute or enqueue.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.WorkPlan
import com.wellatec.api.axiom.generated.v3.WorkPlanSequence
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.wellatec.myoperations.apiservices.pojos.WorkPlansBulk
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkPlanApi {

    /**
     * Lists plans filtered by workStatus and year, embedding both record metadata and the
     * execution summary. Each filter is sent as a single query string.
     */
    @GET("organizations/{orgId}/workPlans;count=100?embed=showRecordMetadata,executionSummary")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun getWorkPlans(@Path("orgId") organizationId: String,
                     @Query("workStatus") workStatus: String,
                     @Query("year") years: String): Call<PagedDataWrapper<WorkPlan>>

    /**
     * Same listing as getWorkPlans, but without the workStatus filter and without the record
     * metadata embed.
     */
    @GET("organizations/{orgId}/workPlans;count=100?embed=executionSummary")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun getWorkPlansByYear(@Path("orgId") organizationId: String,
                           @Query("year") years: String): Call<PagedDataWrapper<WorkPlan>>

    /**
     * PUT sends the whole WorkPlan to the plan at serverId and returns the plan from the response
     * body.
     */
    @PUT("organizations/{orgId}/workPlans/{serverId}")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    fun updateWorkPlan(@Path("orgId") organizationId: String,
                       @Path("serverId") serverId: String,
                       @Body workPlan: WorkPlan): Call<WorkPlan>

    /**
     * No Content-Type header is set because the request has no body. Call<Void> ignores any
     * response body.
     */
    @DELETE("organizations/{orgId}/workPlans/{serverId}")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun deleteWorkPlan(@Path("orgId") orgId: String, @Path("serverId") serverId: String): Call<Void>

    /**
     * Creates a plan in the organization's collection. The server's copy comes back as the
     * response body.
     */
    @POST("organizations/{orgId}/workPlans")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    fun createWorkPlan(@Path("orgId") orgId: String,
                       @Body workPlans: WorkPlan): Call<WorkPlan>

    /**
     * PATCH uses the same WorkPlan body type as the PUT in updateWorkPlan, so callers choose which
     * fields to fill.
     */
    @PATCH("organizations/{orgId}/workPlans/{serverId}")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    fun patchWorkPlan(@Path("orgId") orgId: String,
                      @Path("serverId") serverId: String,
                      @Body patchBody: WorkPlan): Call<WorkPlan>

    /**
     * Fetches one plan with its execution summary embedded.
     */
    @GET("organizations/{orgId}/workPlans/{serverId}?embed=executionSummary")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun getWorkPlan(@Path("orgId") orgId: String, @Path("serverId") serverId: String): Call<WorkPlan>

    /**
     * Replaces the sequence sub-resource of one plan. The response carries no body.
     */
    @PUT("organizations/{orgId}/workPlans/{serverId}/workPlanSequence")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    fun updateWorkPlanSequence(@Path("orgId") orgId: String,
                               @Path("serverId") serverId: String,
                               @Body workPlanSequence: WorkPlanSequence): Call<Void>

    /**
     * Bulk creation posts to a separate workPlansBulk path, and WorkPlansBulk is both the request
     * and the response type.
     */
    @POST("organizations/{orgId}/workPlansBulk")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    fun createWorkPlansBulk(@Path("orgId") orgId: String,
                            @Body workPlans: WorkPlansBulk): Call<WorkPlansBulk>
}
