/*
 * Retrofit interface that reads an organization's season progress and submits updates, using plain
 * application/json rather than the v3 media type.
 */
package api.service

import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgress
import com.wellatec.myoperations.apiservices.pojos.seasonprogress.SeasonProgressDataWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SeasonProgressApi {

    @GET("seasonProgress/{organizationId}")
    @Headers("Accept: application/json")
    fun getSeasonProgress(@Path("organizationId") organizationId: String): Call<SeasonProgressDataWrapper>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("seasonProgress")
    fun submitSeasonProgress(@Body request: SeasonProgress): Call<SeasonProgress>
}
