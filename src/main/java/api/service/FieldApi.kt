/*
 * Retrofit interface for an organization's field data: map layer summaries, variety locator
 * mappings, a single field, the full field list, and create and update. Single reads and paged
 * reads use Call objects. Update, create and the streamed list are suspend functions meant to be
 * called from coroutines. The streamed list hands back the raw body, so parsing and closing it
 * fall to the caller.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.ContributedMapLayerSummary
import com.wellatec.api.axiom.generated.v3.Field
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.wellatec.myoperations.apiservices.pojos.VarietyLocatorMapping
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FieldApi {
        /**
         * The embed query asks for map layers, contribution definition and contribution product to
         * be inlined in each summary, and the count matrix parameter sets the page size to 100.
         */
        @GET("organizations/{organizationId}/fields/{fieldId}/mapLayerSummaries;count=100?embed=mapLayers,contributionDefinition,contributionProduct")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listMapLayerSummaries(
            @Path("organizationId") organizationId: String,
            @Path("fieldId") fieldId: String
        ): Call<PagedDataWrapper<ContributedMapLayerSummary>>

        /**
         * Retrofit URL-encodes both path values before substituting them, so an ID with reserved
         * characters stays within one segment.
         */
        @GET("organizations/{organizationId}/fields/{fieldId}/variety-locator-discovery;count=100")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json")
        fun listVarietyLocatorMappings(
            @Path("organizationId") organizationId: String,
            @Path("fieldId") fieldId: String
        ): Call<PagedDataWrapper<VarietyLocatorMapping>>

        /**
         * recordFilter=all and embed=clients,farms are fixed query parameters, so the returned
         * Field is requested with its client and farm records inline.
         */
        @GET("organizations/{organizationId}/fields/{fieldId}?recordFilter=all&embed=clients,farms")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun getField(
            @Path("organizationId") organizationId: String,
            @Path("fieldId") fieldId: String
        ): Call<Field>

        @PUT("organizations/{orgId}/fields/{fieldId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Returns Response<Void>: an HTTP error arrives as a non-successful response rather than
         * an exception, while network failures still throw.
         */
        suspend fun updateField(
            @Path("orgId") orgId: String,
            @Path("fieldId") fieldId: String,
            @Body field: Field
        ): Response<Void>

        @GET("organizations/{organizationId}/fields?recordFilter=all&embed=clients,farms")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "NO_PAGING: true"
        )
        @Streaming
        suspend fun listFields(
            @Path("organizationId") operationId: String
        ): ResponseBody

        @POST("organizations/{orgId}/fields")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Create posts the whole Field as the body; success can only be judged from the returned
         * status, because no body is read.
         */
        suspend fun createField(
            @Path("orgId") orgId: String,
            @Body field: Field
        ): Response<Void>
    }
