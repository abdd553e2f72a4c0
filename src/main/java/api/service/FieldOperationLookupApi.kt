/*
 * Retrofit interface for looking up field operations: one by ID, a page per field, map image data
 * per measurement type, and any operation reached through a link URL. Most calls send a
 * caller-supplied Accept-Yield-Preference header, while the image call takes a header map built by
 * the caller. Every method returns a Call to execute or enqueue once.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.wellatec.myoperations.apiservices.pojos.FieldOperationLinkResponse
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImageV3Response
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FieldOperationLookupApi {
        /**
         * The yield preference string is sent unchanged as a header, and the embed list pulls
         * measurement types, field and machines into the result.
         */
        @GET("fieldOperations/{fieldOperationId}?embed=measurementTypes,field,fieldOperationMachines")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun getFieldOperation(
            @Path("fieldOperationId") fieldOperationId: String,
            @Header("Accept-Yield-Preference") yieldPreference: String
        ): Call<FieldOperation>

        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "NO_PAGING: true"
        )
        /**
         * The path fixes start=0;count=100, so this asks only for the first page of 100
         * operations, and NO_PAGING: true is sent along with Accept.
         */
        @GET("organizations/{organizationId}/fields/{fieldId}/fieldOperations;start=0;count=100?embed=measurementTypes,field,fieldOperationMachines,operationLayers,statistics")
        fun listFieldOperations(
            @Path("organizationId") organizationId: String,
            @Path("fieldId") fieldId: String,
            @Header("Accept-Yield-Preference") yieldPreference: String
        ): Call<PagedDataWrapper<FieldOperation>>

        /**
         * Accept uses a separate image media type, and each entry of orgPreferenceHeaders is added
         * as its own request header.
         */
        @GET("fieldOperations/{operationId}/measurementTypes/{measurementType}")
        @Headers("Accept: application/vnd.wellatec.axiom.v3.image+json")
        fun getMapImage(
            @Path("operationId") operationId: String,
            @Path("measurementType") measurementType: String,
            @HeaderMap orgPreferenceHeaders: Map<String, String>
        ): Call<MapImageV3Response>

        @GET
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun getFieldOperationLink(
            @Url fieldOperationUrl: String,
            @Query("embed") embed: String,
            @Header("Accept-Yield-Preference") yieldPreference: String
        ): Call<FieldOperationLinkResponse>
    }
