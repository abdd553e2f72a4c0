/*
 * Retrofit interface that fetches a user record from the literal users/@currentUser path, which
 * has no placeholders.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.User
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface UserApi {
        @GET("users/@currentUser")
        @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
        fun getCurrentUser(): Call<User>
    }
