/*
 * Retrofit interface that lists an organization's files in pages of 100, optionally filtered by
 * file type.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.File
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface FileApi {

    /**
     * If fileType is null, Retrofit leaves the fileType query parameter out, so no type filter is
     * sent.
     */
    @GET("organizations/{orgId}/files;count=100")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun listFiles(
        @Path("orgId") orgId: String,
        @Query("fileType") fileType: Int?
    ): Call<PagedDataWrapper<File>>
}
