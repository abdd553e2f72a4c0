/*
 * Retrofit service that posts a JSON access-token request to the relative path mobileAccessToken
 * and returns a call yielding the token response.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenRequest
import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AwsIoTTokenApi {

    @POST("mobileAccessToken")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun requestAwsIoTAccessToken(@Body tokenRequest: AwsIoTAccessTokenRequest): Call<AwsIoTAccessTokenResponse>
}
