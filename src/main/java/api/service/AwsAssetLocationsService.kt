/*
 * Declares one Retrofit call that fetches an asset-locations access token; nothing is sent until
 * the returned Call is executed or enqueued.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.AwsAssetLocationsAccessToken
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Service for AWS calls
 */
internal interface AwsAssetLocationsService {

    /**
     * The fixed iotTopicVersion=v2 stays in the URL beside the query arguments, and Retrofit
     * leaves machineId out of the URL when it is null.
     */
    @GET("awsAssetLocationsAccessToken?iotTopicVersion=v2")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getAwsAssetLocationsAccessToken(
        @Query("machineId") machineId: String?,
        @Query("orgId") orgId: String,
        @Query("allowPublishLocationsIoT") allowPublishLocationsIoT: Boolean,
        @Query("allowSubscribeOrgLocations") allowSubscribeOrgLocations: Boolean,
        @Query("contributionDefId") contributionDefId: String,
        @Query("applicationId") applicationId: String
    ): Call<AwsAssetLocationsAccessToken>
}
