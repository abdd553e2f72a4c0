package addequipment

import api.service.MobileLoginService
import app.auth.AuthTokenHolder as CursorUtil
import com.wellatec.myoperations.apiservices.pojos.CookieRequestBody
import com.wellatec.myoperations.utility.AppLogger

/**
 * Never throws. Every failure is logged and reported as null.
 */
internal class CookieFetcher(private val apiService: MobileLoginService) {

    /**
     * This establishes a cookie-based session from the mobile login service.
     *
     * @return cookie for the session, or null if none could be fetched
     */
    fun fetchSessionCookie(): String? {
        try {
            val cookieRequestBody = CookieRequestBody()
            cookieRequestBody.deviceSecret = CursorUtil.deviceSecret
            cookieRequestBody.idToken = CursorUtil.idToken
            // execute() blocks until the login call returns, so this must run off the main thread.
            val response = apiService.login(cookieRequestBody).execute()
            if (response.isSuccessful) {
                // Null when the header is absent. OkHttp returns only the last value if several
                // Set-Cookie headers are sent.
                return response.raw().headers["Set-Cookie"]
            }
        } catch (e: Exception) {
            AppLogger.logErrorDetailed(
                "b",
                "Error pulling cookies",
                e,
                true
            )
        }
        return null
    }
}
