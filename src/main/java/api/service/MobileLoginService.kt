package api.service

import com.wellatec.myoperations.apiservices.pojos.CookieRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Separate interface for sending the cookies to the mobile login endpoint.
 */
internal interface MobileLoginService {

    /**
     * The leading slash resolves this path from the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/mobile-login")
    @Headers(
        value = ["Accept: application/json"]
    )
    fun login(
        @Body cookieRequestBody: CookieRequestBody
    ): Call<Void>
}
