/*
 * Retrofit interface for syncing operation history: a year's field operations, updates since a
 * sync time, and maps. All three are suspend calls that stream the raw body, so callers parse and
 * close it themselves. Joda DateTime sync times are turned into query text by the Retrofit
 * converters configured for the client.
 */
package api.service

import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface HistoricalOperationApi {

    /**
     * A null lastSyncTime leaves that query parameter out, year is written into the path as its
     * decimal digits, and ignoreCache is always sent as true or false.
     */
    @GET("organizations/{organizationId}/historicalFieldOperations/{year}/v3")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    @Streaming
    suspend fun getHistoricalFieldOperations(
        @Path("organizationId") organizationId: String,
        @Path("year") year: Int,
        @Header("Accept-Yield-Preference") yieldPreference: String,
        @Query("lastSyncTime") lastSyncTime: DateTime?,
        @Query("ignoreCache") ignoreCache: Boolean
    ): ResponseBody

    /**
     * Here lastSyncTime is non-null, so every request carries a sync point, unlike the historical
     * call.
     */
    @Streaming
    @GET("organizations/{organizationId}/fieldOperationUpdates")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    suspend fun getFieldOperationUpdates(
        @Path("organizationId") organizationId: String,
        @Header("Accept-Yield-Preference") yieldPreference: String,
        @Query("lastSyncTime") lastSyncTime: DateTime
    ): ResponseBody

    /**
     * year is a String here rather than an Int, and each orgPreferenceHeaders entry becomes a
     * separate request header.
     */
    @GET("maps/{organizationId}")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    @Streaming
    suspend fun getMaps(
        @Path("organizationId") organizationId: String,
        @Query("lastSyncTime") lastSyncTime: DateTime,
        @Query("fieldOperationType") fieldOperationType: String,
        @Query("year") year: String,
        @HeaderMap orgPreferenceHeaders: Map<String, String>
    ): ResponseBody
}
