/*
 * Retrofit interface for an organization's flags and the file resources attached to each flag.
 * Reads return typed Calls. Writes return raw ResponseBody Calls, whose content the caller parses
 * or discards. listFlags and getFlag share the same fixed embed and shapeTypes query, so list
 * entries and single results are requested with the same inlined data.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.FileResource
import com.wellatec.api.axiom.generated.v3.Flag
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FlagApi {
        /**
         * Requests the file resources of one flag in a page of 100, set by the count matrix
         * parameter.
         */
        @GET("organizations/{orgId}/flags/{flagId}/fileResources;count=100")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listFlagFileResources(
            @Path("orgId") orgId: String,
            @Path("flagId") flagId: String
        ): Call<PagedDataWrapper<FileResource>>

        @PUT("organizations/{orgId}/flags/{flagId}")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Sends the full Flag as the PUT body for the given flagId; the returned ResponseBody must
         * be closed by the caller.
         */
        fun updateFlag(
            @Path("orgId") orgId: String,
            @Path("flagId") flagId: String,
            @Body flag: Flag
        ): Call<ResponseBody>

        @POST("organizations/{orgId}/flags/{flagId}/fileResources")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Posts the FileResource into the fileResources collection of the given flag, under the
         * same orgId.
         */
        fun createFlagFileResource(
            @Path("orgId") orgId: String,
            @Path("flagId") flagId: String,
            @Body fileResource: FileResource
        ): Call<ResponseBody>

        /**
         * embed=zalleVio and shapeTypes=Point are fixed query parameters, and start=0;count=100 in
         * the path means only the first page is requested.
         */
        @GET("organizations/{organizationId}/flags;start=0;count=100?embed=zalleVio&shapeTypes=Point")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun listFlags(
            @Path("organizationId") organizationId: String
        ): Call<PagedDataWrapper<Flag>>

        @POST("organizations/{organizationId}/flags")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json",
            "Content-Type: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * Creates a flag from the serialized body under {organizationId}; the raw reply is
         * returned unparsed.
         */
        fun createFlag(
            @Path("organizationId") organizationId: String,
            @Body flag: Flag
        ): Call<ResponseBody>

        /**
         * Uses the same embed and shapeTypes as listFlags, so a single flag is requested in the
         * same shape as the list entries.
         */
        @GET("organizations/{orgId}/flags/{flagId}?embed=zalleVio&shapeTypes=Point")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun getFlag(
            @Path("orgId") orgId: String,
            @Path("flagId") flagId: String
        ): Call<Flag>
    }
